/*
 * Shared state that carries the generated menu markup to the client.
 */
package ru.od.jsmenu.firjs;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class JsTreeMenuState extends JavaScriptComponentState
{
    public String xhtml;
}
