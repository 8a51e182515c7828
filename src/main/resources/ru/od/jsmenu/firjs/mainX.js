// Multi-level menu: one ul.menu__level shows at a time; a link with data-submenu opens its level.
function MLMenu(el, options) {
	var levels = el.querySelectorAll('ul.menu__level'),
		back = document.createElement('button');
	function show(name) {
		[].forEach.call(levels, function (level) {
			(level.getAttribute('data-menu') === name ? classie.add : classie.remove)(level, 'menu__level--current');
		});
		(name === 'main' ? classie.add : classie.remove)(back, 'menu__back--hidden');
	}
	back.className = 'menu__back';
	back.setAttribute('aria-label', 'Go back');
	back.textContent = '\u2039 Back';
	back.addEventListener('click', function () { show('main'); });
	el.insertBefore(back, el.querySelector('.menu__wrap'));
	[].forEach.call(el.querySelectorAll('a.menu__link'), function (link) {
		link.addEventListener('click', function (ev) {
			ev.preventDefault();
			var submenu = link.getAttribute('data-submenu');
			if (submenu) {
				show(submenu);
			} else {
				options.onItemClick(ev, link.textContent);
				classie.remove(el, 'menu--open');
			}
		});
	});
	el.parentNode.querySelector('.action--open').addEventListener('click', function () { classie.add(el, 'menu--open'); });
	el.querySelector('.action--close').addEventListener('click', function () { classie.remove(el, 'menu--open'); });
	show('main');
}
