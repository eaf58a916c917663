package com.cyveria.org.telebook.recycle.contacts_recycle;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A letter icon for a contact: a coloured shape with text on it, set up through its builder
 * (round() picks a circle instead of a square).
 */
public class TextDrawable extends ShapeDrawable {

    public static IBuilder builder() {
        return new Builder();
    }

    public interface IBuilder {
        IBuilder round();
    }

    private static class Builder implements IBuilder {
        private Shape shape = new RectShape();

        @Override
        public IBuilder round() {
            shape = new OvalShape();
            return this;
        }
    }
}
