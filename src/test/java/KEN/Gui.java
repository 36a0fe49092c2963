package KEN;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Test helper: finds the windows' components and clicks them on the event thread, as a user does. */
public final class Gui {
    private Gui() {
    }

    public static Frame frame(String title) {
        // Returns the first frame with that title, hidden frames included.
        for (Frame f : Frame.getFrames()) if (title.equals(f.getTitle())) return f;
        throw new AssertionError("no window " + title);
    }

    /** Every component of the type below root, menus included, in the order they were added. */
    public static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        List<Component> children = new ArrayList<>(List.of(root.getComponents()));
        // A JMenu keeps its items in a popup, not among its components, so they are added here to
        // make menu items findable.
        if (root instanceof JMenu) children.addAll(List.of(((JMenu) root).getMenuComponents()));
        for (Component c : children) {
            if (type.isInstance(c)) found.add(type.cast(c));
            // A match that is also a container is searched as well.
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    /** Whether a window with that title is on screen now. */
    public static boolean showing(String title) {
        for (Frame f : Frame.getFrames()) if (f.isShowing() && title.equals(f.getTitle())) return true;
        return false;
    }

    /** Waits up to 10 s for the condition, as a user waits for a window to change. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Checks every 100 ms, up to 100 times. The final check decides the result.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        return condition.getAsBoolean();
    }

    public static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    /** The button with that text in any open window. */
    public static AbstractButton button(String text) {
        // First match wins, in the order getFrames lists the windows.
        for (Frame f : Frame.getFrames())
            for (AbstractButton b : all(f, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    public static void click(AbstractButton b) throws Exception {
        // Returns once doClick and the listeners it calls directly are done. Work handed to
        // another thread may still be running, which is why await exists.
        edt(b::doClick);
    }

    public static void edt(Runnable r) throws Exception {
        // invokeAndWait throws if called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }
}
