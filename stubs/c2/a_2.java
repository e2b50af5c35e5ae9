// Stands for the colour picker library's positive-button wrapper: hands the picked colour of the
// builder's ColorPickerView to the confirm listener.
package c2;

import android.content.DialogInterface;

public class a_2 implements DialogInterface.OnClickListener {
    private final b_2 builder;
    private final k0.d_2 listener;

    public a_2(b_2 builder, k0.d_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.c.getSelectedColor());
    }
}
