/*
 * Tests JsTreeMenu on the demo tree. The generated markup must give each parent a submenu and each
 * childless root a plain link. A client callback that names an item must reach the tree's click
 * listeners and select that item. The first test also writes the markup to target/menu.html for a
 * client-side test.
 */
package ru.od.jsmenu.firjs;

import static org.junit.Assert.*;

import com.vaadin.server.ServerRpcManager;
import com.vaadin.server.ServerRpcMethodInvocation;
import com.vaadin.ui.JavaScript.JavaScriptCallbackRpc;
import com.vaadin.ui.Tree;

import elemental.json.Json;
import elemental.json.JsonArray;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsTreeMenuTest
{
    @Test
    public void markupHasSubmenuPerParentAndPlainLinkOtherwise() throws Exception
    {
        String xhtml = new JsTreeMenu(DemoUI.sampleTree()).getState().xhtml;
        // The expected submenu id is the parent's hashCode, so the link's data-submenu and the
        // list's data-menu must share it.
        int id = "Fruit".hashCode();
        assertTrue(xhtml.contains("data-submenu=\"submenu-" + id + "\" href=\"#\">Fruit</a>"));
        String submenu = xhtml.substring(xhtml.indexOf("<ul data-menu=\"submenu-" + id + "\""));
        // Cutting at the first closing ul keeps only Fruit's own list, which is why Carrot must be
        // absent.
        submenu = submenu.substring(0, submenu.indexOf("</ul>"));
        assertTrue(submenu.contains(">Apple</a>") && submenu.contains(">Pear</a>") && !submenu.contains("Carrot"));
        assertTrue(xhtml.contains("<a class=\"menu__link\" href=\"#\">About</a>"));
        // The client test runs on this markup.
        Files.write(Paths.get("target/menu.html"), xhtml.getBytes(StandardCharsets.UTF_8));

        // An empty tree must still yield the main list, empty.
        assertTrue(new JsTreeMenu(new Tree()).getState().xhtml
            .contains("<ul data-menu=\"main\" class=\"menu__level\">\n\t\t\t</ul>"));
    }

    @Test
    public void clickReachesListenersAndSelectsItem() throws Exception
    {
        Tree tree = DemoUI.sampleTree();
        List<Object> clicked = new ArrayList<>();
        tree.addItemClickListener(e -> clicked.add(e.getItemId()));
        JsTreeMenu menu = new JsTreeMenu(tree);

        // Simulates the JavaScript callback "clickOnDummy" arriving from the client, with the item
        // id "Pear" as its only argument.
        ServerRpcMethodInvocation call = new ServerRpcMethodInvocation("menu",
            JavaScriptCallbackRpc.class, "call", 2);
        JsonArray arguments = Json.createArray();
        arguments.set(0, "Pear");
        call.setParameters(new Object[] { "clickOnDummy", arguments });
        ServerRpcManager.applyInvocation(menu, call);

        assertEquals(1, clicked.size());
        assertEquals(DemoUI.PEAR, clicked.get(0));
        // Besides firing the listener exactly once, the click must make Pear the tree's selected
        // value.
        assertEquals(DemoUI.PEAR, tree.getValue());
    }
}
