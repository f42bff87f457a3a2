/*
 * Unlike LinkMovementMethod, whose up event calls the link's onClick and whose down event selects
 * the link text, this stub never calls onClick; it marks a pressed link with a background span and
 * notifies every listener in one static list shared by all callers.
 */
package text_formating;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the link handler of the maker's library, which no registry serves. A tap on a link
 * hands its URL to the listeners instead of opening it; while pressed, the link takes the click
 * response colour.
 */
public class GGLLinkMovementMethod extends LinkMovementMethod {

    private static final GGLLinkMovementMethod instance = new GGLLinkMovementMethod();
    private static final List<GGLLinkMovementMethodListener> listeners = new ArrayList<>();
    private static int clickResponseColor;

    private BackgroundColorSpan pressedSpan;

    public static GGLLinkMovementMethod getInstance() {
        return instance;
    }

    public static void addListener(GGLLinkMovementMethodListener listener) {
        listeners.add(listener);
    }

    public static void removeAllListeners() {
        listeners.clear();
    }

    public static void setClickResponseColor(int color) {
        clickResponseColor = color;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_CANCEL) {
                buffer.removeSpan(pressedSpan);
            }
            return super.onTouchEvent(widget, buffer, event);
        }
        Layout layout = widget.getLayout();
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);

        buffer.removeSpan(pressedSpan);
        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = new BackgroundColorSpan(clickResponseColor);
            buffer.setSpan(pressedSpan, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            for (GGLLinkMovementMethodListener listener : listeners) {
                listener.handleClickedLink(links[0].getURL());
            }
        }
        return true;
    }

    public interface GGLLinkMovementMethodListener {
        void handleClickedLink(String url);
    }
}
