/*
 * Plain data holder pairing a message, a code and an int named open with a nested JysqPopup of
 * seven string fields. Every field is public and also has a getter and setter, so values can be
 * read or written either way. No method validates or transforms anything, and unset fields stay
 * null, or 0 for open.
 */
package com.talveza.artifact.common.base;

public class Dialogbean {

    public String msg;
    public JysqPopup jysqPopup;
    public String code;
    public int open;

    /**
     * Builds a debug string under the label A rather than the class name; a null jysqPopup prints
     * as the word null, otherwise its own toString is embedded.
     */
    @Override
    public String toString() {
        return "A{" +
                "msg='" + msg + '\'' +
                ", jysqPopup=" + jysqPopup +
                ", code='" + code + '\'' +
                ", open='" + open + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public JysqPopup getJysqPopup() {
        return jysqPopup;
    }

    public String getCode() {
        return code;
    }

    public int getOpen() {
        return open;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the reference passed in, so later changes to that popup object show through this
     * bean.
     */
    public void setJysqPopup(JysqPopup jysqPopup) {
        this.jysqPopup = jysqPopup;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    /**
     * Static nested class, so it can be created without a Dialogbean instance; all its fields are
     * strings left null until set.
     */
    public static class JysqPopup {

        public String type;
        public String title;
        public String color;
        public String text;
        public String state;
        public String htmlAddress;
        public String jumpAddress;

        /**
         * Concatenation turns each null field into the text null, so an empty popup prints every
         * key with the value null.
         */
        @Override
        public String toString() {
            return "JysqPopup{" +
                    "type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", color='" + color + '\'' +
                    ", text='" + text + '\'' +
                    ", state='" + state + '\'' +
                    ", htmlAddress='" + htmlAddress + '\'' +
                    ", jumpAddress='" + jumpAddress + '\'' +
                    '}';
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public String getState() {
            return state;
        }

        public String getHtmlAddress() {
            return htmlAddress;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setHtmlAddress(String htmlAddress) {
            this.htmlAddress = htmlAddress;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }
    }
}
