/*
 * Lets Html.fromHtml apply font sizes from custom size tags. Each opening tag pushes the current
 * output length and the parsed size onto a stack, and the matching close pops that entry and sizes
 * the text written in between. The stack pairs nested tags innermost first, and a close tag that
 * arrives with an empty stack is ignored.
 */
package com.talveza.artifact.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html 自定义标签: &lt;size value='12'&gt;文字&lt;/size&gt; 设置字号(dp)
 */
public class CustomerTagHandler implements Html.TagHandler {

    private static final String TAG_SIZE = "size";

    private final Context context;
    /**
     * 未闭合的 size 标签: {起始位置, 字号}
     */
    private final Deque<int[]> sizeStack = new ArrayDeque<>();

    public CustomerTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_SIZE.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            int size = 0;
            try {
                // A missing or non-numeric value, or a failed attribute lookup, leaves size at 0,
                // which later means no span is set.
                size = Integer.parseInt(getAttribute(xmlReader, "value"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            sizeStack.push(new int[]{output.length(), size});
        } else if (!sizeStack.isEmpty()) {
            int[] start = sizeStack.pop();
            // No span is set for size 0 or for a tag that enclosed no text. For example, an open
            // at length 5 and a close at length 9 with value 12 sizes characters 5 to 9 at 12dp
            // converted to pixels.
            if (start[1] > 0 && start[0] < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, start[1])), start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 取当前标签的属性(Html 的 TagHandler 不直接给出属性)
     */
    private static String getAttribute(XMLReader xmlReader, String name) throws Exception {
        // Reads the attributes by reflection from the reader's private fields. If those fields are
        // absent, the exception passes back to handleTag.
        Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
        elementField.setAccessible(true);
        Object element = elementField.get(xmlReader);
        Field attsField = element.getClass().getDeclaredField("theAtts");
        attsField.setAccessible(true);
        Attributes atts = (Attributes) attsField.get(element);
        return atts.getValue(name);
    }
}
