// Stands for the colour picker library's ColorWheelRendererBuilder: gives the renderer of a wheel
// type. The stand-in has one renderer for every type.
package colorpicker;

public final class RendererFactory {
    public static ColorWheelRenderer getRenderer(int wheelType) {
        // wheelType is ignored in this stub, unlike the library, which picks its flower or circle
        // renderer by type.
        return new ColorWheelRenderer();
    }
}
