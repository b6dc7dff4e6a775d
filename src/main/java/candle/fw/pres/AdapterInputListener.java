/*
 * Declares the eleven input callbacks an adapter listener can receive, each taking an
 * AdapterInputEvent that carries the adapter and its AWT input event; AdapterInputDispatcher
 * implements every one and forwards it by a fixed integer tag.
 */
package candle.fw.pres;

public interface AdapterInputListener extends AdapterListener {
    public abstract void leftMouseClick(AdapterInputEvent e);

    public abstract void leftMouseDoubleClick(AdapterInputEvent e);

    public abstract void leftMousePressed(AdapterInputEvent e);

    public abstract void leftMouseReleased(AdapterInputEvent e);

    public abstract void rightMouseClick(AdapterInputEvent e);

    public abstract void rightMouseDoubleClick(AdapterInputEvent e);

    public abstract void rightMousePressed(AdapterInputEvent e);

    public abstract void rightMouseReleased(AdapterInputEvent e);

    public abstract void enterKeyPress(AdapterInputEvent e);

    public abstract void escapeKeyPress(AdapterInputEvent e);

    public abstract void popupRequested(AdapterInputEvent e);
}
