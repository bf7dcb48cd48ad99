/*
 * Paint that survives Java serialization by carrying only its color and text size. Both
 * constructors and readObject turn anti-aliasing on. Other Paint settings, such as the typeface,
 * are not written.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializablePaint extends Paint implements  Serializable {

	private static final long serialVersionUID = -2455397208601380474L;
	/**
	 * Copies of the paint's color and size. They are refreshed only when writing and applied back
	 * to the paint after reading.
	 */
	int color;
	float textSize;
	
	public SerializablePaint(){
		super();
        super.setAntiAlias(true);
	}
	public SerializablePaint(SerializablePaint paint){
		super(paint);
		
		this.color = paint.color;
		this.textSize = paint.textSize;
        super.setAntiAlias(true);

	}
	private void readObject(ObjectInputStream inputObjectStream)
            throws IOException, ClassNotFoundException {
        inputObjectStream.defaultReadObject();
        // These values overwrite whatever defaultReadObject put in the fields. They must be read
        // after it, in the order writeObject wrote them.
        color = inputObjectStream.readInt();
        textSize = inputObjectStream.readFloat();

        super.setColor(color);
        super.setTextSize(textSize);
        super.setAntiAlias(true);
    }

    private void writeObject(ObjectOutputStream outputObjectStream)
            throws IOException {
        outputObjectStream.defaultWriteObject();

        // Refreshed only after defaultWriteObject has already written the older field values. The
        // int and float written next are the ones readObject applies.
        color = super.getColor();
        textSize = super.getTextSize();

        outputObjectStream.writeInt(color);
        outputObjectStream.writeFloat(textSize);
    }

}
