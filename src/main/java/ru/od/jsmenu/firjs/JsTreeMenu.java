/*
 * Turns a Vaadin Tree into an HTML multi-level menu, stores the markup in shared state for the
 * client script, and sends client clicks back to the tree. The constructor registers the
 * "clickOnDummy" callback and then calls generateXHTML. That method fills captionToId, which the
 * callback uses to turn a clicked caption back into an item id. Only root items and their direct
 * children are rendered. Each submenu is tied to its root item through the caption's hash code.
 */
package ru.od.jsmenu.firjs;

import com.vaadin.annotations.JavaScript;
import com.vaadin.annotations.StyleSheet;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;
import com.vaadin.ui.Tree;

import elemental.json.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JavaScript({ "modernizr-custom.js", "classie.js", "dummydata.js", "mainX.js", "js_tree_menu.js" })
@StyleSheet({ "component.css", "demo.css" })
public class JsTreeMenu extends AbstractJavaScriptComponent
{

    private final Tree tree;
    
    // Maps each rendered item's toString() caption to its item id. If two items share a caption,
    // the later one overwrites the earlier, so clicks resolve to the last id put here.
    Map<String, Object> captionToId = new HashMap<>();

    public JsTreeMenu(Tree tree) 
    {
        this.tree = tree;
        // Forwards a click in the client-side menu to the tree's item click listeners
        addFunction ("clickOnDummy", new JavaScriptFunction()
        {
            @Override
            public void call(JsonArray arguments)
            {
                // The client passes the clicked link's caption as the first argument.
                String caption = arguments.getString(0);
                if (caption != null) 
                {
                    Object itemId = captionToId.get(caption);
                    for (Object listener: tree.getListeners(ItemClickEvent.class ))
                    {
                        // Builds a fresh event for each registered listener, with no property id
                        // and no mouse details.
                        ItemClickEvent itemClickEvent = new ItemClickEvent( tree, tree.getItem(itemId), itemId, null, null);
                        ((ItemClickEvent.ItemClickListener) listener).itemClick (itemClickEvent);
                    }
                    // Selection happens after all listeners have been notified.
                    tree.select(itemId);
                }
            }
        });
        // The markup is built once here, so it reflects the tree only as it was at construction.
        getState().xhtml = generateXHTML();
    }
    
    private String generateXHTML()
    {
        List<Object> topLevel = new ArrayList<>();
        StringBuilder  superBlock = new StringBuilder();
        StringBuilder  topBlock   = new StringBuilder();
        // Resets the map so it holds only the items rendered by this call.
        captionToId = new HashMap<>();
        tree.getItemIds().stream()
            .filter( i -> tree.getParent( i ) == null )
            .forEach( a -> {
                    topLevel.add( a );
                    String s1 = a.toString();
                    captionToId.put( s1, a);
                    // Scans every item id for each root item to decide whether it gets a submenu
                    // link.
                    if ( tree.getItemIds().stream().anyMatch( b -> a.equals ( tree.getParent(b))))
                    {
                        // The caption's hash links this link's data-submenu to the matching
                        // submenu list. For example, caption "A" has hash 65 and gives
                        // "submenu-65".
                        topBlock.append(String.format(topLineHasChildren, s1.hashCode(), s1));
                    }
                    else
                    {
                        topBlock.append(String.format(topLineNoChildren, s1));
                    }
                }
            );
        superBlock.append(String.format(topMenuLevel, topBlock.toString()));
        for ( Object o : topLevel)
        {
            Collection<?> children = tree.getChildren( o );
            if (children != null && !children.isEmpty())
            {
                StringBuilder childrenBlock = new StringBuilder();
                for ( Object child : children)
                {
                    String s = child.toString();
                    captionToId.put ( s, child);
                    childrenBlock.append(String.format(submenuItem, s));
                }
                // Uses the same caption hash as the top-level link, so both sides of the
                // data-menu/data-submenu pairing match.
                superBlock.append(String.format(submenuLevel, o.toString().hashCode(), childrenBlock.toString()));
             }
        }
        // All levels are placed inside the menu__wrap div of the outer page template.
        return String.format(patternWhole, superBlock.toString());
    }

    @Override
    protected JsTreeMenuState getState() {
        return (JsTreeMenuState) super.getState();
    }

    
    
    String patternWhole =  
      "<div class=\"container\">\n" +
      "\t<!-- Menu toggle for mobile version -->\n" +
      "\t<button class=\"action action--open\" aria-label=\"Open Menu\"><span class=\"icon icon--menu\"></span></button>\n" + 
      "\t<!-- Menu -->\n" + 
      "\t<nav id=\"ml-menu\" class=\"menu\">\n" + 
      "\t\t<!-- Close button for mobile version -->\n" +
      "\t\t<button class=\"action action--close\" aria-label=\"Close Menu\"><span class=\"icon icon--cross\"></span></button>\n" +
      "\t\t<div class=\"menu__wrap\">\n"
      + "%s" +
      "\t\t</div>\n" +
      "\t</nav>\n" +
      "</div>\n" + 
      "<!-- /view -->\n" +
      "<script src=\"js/classie.js\"></script>\n" +
      "<script src=\"js/dummydata.js\"></script>\n" +
      "<script src=\"js/main.js\"></script>\n" ; 
    
    String topMenuLevel = 
      "\t\t\t<ul data-menu=\"main\" class=\"menu__level\">\n"
      + "%s" +
      "\t\t\t</ul>\n" ;
    
    String topLineNoChildren = "<li class=\"menu__item\"><a class=\"menu__link\" href=\"#\">%s</a></li>" ;
    
    String topLineHasChildren =  
      "\t\t\t\t<li class=\"menu__item\"><a class=\"menu__link\" data-submenu=\"submenu-%d\" href=\"#\">%s</a></li>\n" ;
    
    String submenuLevel =
      "\t\t\t<ul data-menu=\"submenu-%d\" class=\"menu__level\">\n"
      + "%s" +
      "\t\t\t</ul>\n" ; 
    
    String submenuItem =
      "\t\t\t\t<li class=\"menu__item\"><a class=\"menu__link\" href=\"#\">%s</a></li>\n" ;
    
}
