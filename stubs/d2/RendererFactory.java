// Stands for the colour picker library's ColorWheelRendererBuilder: gives the renderer of a wheel
// type. The stand-in has one renderer for every type.
package d2;

public final class RendererFactory {
    public static a_2 getRenderer(int wheelType) {
        return new a_2();
    }
}
