// Connector of ru.od.jsmenu.firjs.JsTreeMenu: shows the server's markup and starts the menu in it.
window.ru_od_jsmenu_firjs_JsTreeMenu = function () {
	var self = this, el = this.getElement();
	this.onStateChange = function () {
		el.innerHTML = self.getState().xhtml;
		new MLMenu(el.querySelector('nav.menu'), {
			onItemClick: function (ev, caption) { self.clickOnDummy(caption); }
		});
	};
};
