const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const { JSDOM } = require('jsdom');

const dir = 'target/classes/ru/od/jsmenu/firjs/';
const markup = fs.readFileSync('target/menu.html', 'utf8'); // written by JsTreeMenuTest

test('menu shows, navigates, reports clicks and opens on narrow screens', () => {
	const { window } = new JSDOM('<div id="c"></div>', { runScripts: 'outside-only' });
	for (const file of ['classie.js', 'mainX.js', 'js_tree_menu.js']) window.eval(fs.readFileSync(dir + file, 'utf8'));
	const element = window.document.getElementById('c'), clicked = [];
	const connector = {
		getElement: () => element,
		getState: () => ({ xhtml: markup }),
		clickOnDummy: caption => clicked.push(caption)
	};
	window.ru_od_jsmenu_firjs_JsTreeMenu.call(connector);
	connector.onStateChange();

	const $ = selector => element.querySelector(selector);
	const current = () => [...element.querySelectorAll('.menu__level--current')].map(l => l.dataset.menu);
	const nav = $('nav.menu'), back = $('.menu__back');
	assert.deepStrictEqual(current(), ['main']);
	assert.ok(back.classList.contains('menu__back--hidden'));

	$('.action--open').click();
	assert.ok(nav.classList.contains('menu--open'));
	$('.action--close').click();
	assert.ok(!nav.classList.contains('menu--open'));

	const fruit = $('a[data-submenu]');
	fruit.click();
	assert.deepStrictEqual(current(), [fruit.dataset.submenu]);
	back.click();
	assert.deepStrictEqual(current(), ['main']);

	fruit.click();
	$('.action--open').click();
	element.querySelector(`ul[data-menu="${fruit.dataset.submenu}"] a`).click();
	assert.deepStrictEqual(clicked, ['Apple']);
	assert.ok(!nav.classList.contains('menu--open'));
});
