/*
 * Builds a Vaadin demo page that shows a JsTreeMenu made from a small three-branch tree. The page
 * also shows the tree itself and a label that reports clicked items. The test reuses sampleTree
 * and PEAR, so changing the items here changes what the tests expect. The nested Servlet serves
 * this UI on every path.
 */
package ru.od.jsmenu.firjs;

import com.vaadin.annotations.Theme;
import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.Label;
import com.vaadin.ui.Tree;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import javax.servlet.annotation.WebServlet;

/** The example: `mvn jetty:run`, then http://localhost:8080/. */
@Theme("valo")
public class DemoUI extends UI
{
    /**
     * Shared with the test, which expects a click on this leaf to arrive as this exact item id.
     */
    static final String PEAR = "Pear";

    static Tree sampleTree()
    {
        Tree tree = new Tree("Tree");
        // Each row lists a root first and then its leaves; "About" is a root with no leaves.
        for (String[] branch : new String[][] { { "Fruit", "Apple", PEAR }, { "Vegetables", "Carrot" }, { "About" } })
        {
            tree.addItem(branch[0]);
            // Only roots with leaves may hold children, so "About" stays a plain leaf.
            tree.setChildrenAllowed(branch[0], branch.length > 1);
            for (int i = 1; i < branch.length; i++)
            {
                tree.addItem(branch[i]);
                tree.setParent(branch[i], branch[0]);
                tree.setChildrenAllowed(branch[i], false);
            }
            tree.expandItem(branch[0]);
        }
        return tree;
    }

    @Override
    protected void init(VaadinRequest request)
    {
        Tree tree = sampleTree();
        Label clicked = new Label("Click a menu item");
        // Item ids are the strings themselves, so a click on Pear shows "Clicked: Pear".
        tree.addItemClickListener(e -> clicked.setValue("Clicked: " + e.getItemId()));
        setContent(new VerticalLayout(new JsTreeMenu(tree), clicked, tree));
    }

    @WebServlet(value = "/*", asyncSupported = true)
    @VaadinServletConfiguration(ui = DemoUI.class, productionMode = false)
    public static class Servlet extends VaadinServlet
    {
    }
}
