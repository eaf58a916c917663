// Stands in for SpringView's header type (com.liaoinstan.springview), not served by the registry.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/** A pull-down header for SpringView.setHeader: override getView and the drag callbacks. */
public abstract class BaseHeader extends SpringView.DragHandler {
}
