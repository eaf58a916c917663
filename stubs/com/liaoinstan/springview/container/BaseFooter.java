// Stands in for SpringView's footer type (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/** A pull-up footer for SpringView.setFooter: override getView and the drag callbacks. */
public abstract class BaseFooter extends SpringView.DragHandler {
}
