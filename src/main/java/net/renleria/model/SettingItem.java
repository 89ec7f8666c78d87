/*
 * Holds the title, message, colors and layout type of one settings row, and is Serializable so it
 * can be passed through Java serialization. The constructor is private, so instances come only
 * from the nested Builder. Builder starts from empty strings, the def type, a black title and a
 * gray message, lets callers override these in a chained call, and build copies them into a new
 * item. The setters still allow later changes.
 */
package net.renleria.model;

import android.graphics.Color;

import java.io.Serializable;

public class SettingItem implements Serializable {
    private String title;

    private String message;

    private Type type;

    private int messageColor;

    private int titleColor;

    public String getMessage() {
        return message;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Type getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(Type type) {
        this.type = type;
    }


    /**
     * Private so that only the nested Builder creates items; build then assigns the fields
     * directly instead of going through the setters.
     */
    private SettingItem() {
    }

    public enum Type {
        def, center;

    }

    public static class Builder {
        private String title = "";

        private String message = "";

        private Type type = Type.def;

        private int titleColor = Color.BLACK;

        private int messageColor = Color.GRAY;

        /**
         * Each call makes a fresh item from the builder's current values, so one Builder can yield
         * several items, and later builder calls leave items already built unchanged.
         */
        public SettingItem build() {
            SettingItem item = new SettingItem();
            item.title = title;
            item.message = message;
            item.titleColor = titleColor;
            item.messageColor = messageColor;
            item.type = type;
            return item;
        }

        /**
         * Only a true argument changes the type; false leaves it as is, so a call with true is not
         * undone by a later call with false.
         */
        public Builder centerizeTitle(boolean isCenter) {
            if (isCenter) {
                this.type = Type.center;
            }
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder messageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }
    }

}
