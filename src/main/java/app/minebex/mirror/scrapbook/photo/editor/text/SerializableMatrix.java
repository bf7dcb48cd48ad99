/*
 * Matrix that survives Java serialization by writing its nine values as a float array and setting
 * them back on read.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableMatrix extends Matrix implements Serializable {
	private static final long serialVersionUID = 6346371585195628612L;
	
	public SerializableMatrix(){
		
	}
	public SerializableMatrix(Matrix matrix){
		super(matrix);
	}
	private void readObject(ObjectInputStream inputObjectStream)
			throws IOException, ClassNotFoundException {
		inputObjectStream.defaultReadObject();
		// Must read the one array writeObject wrote after the default fields, in the same order.
		float[] values = (float[]) inputObjectStream.readObject();
		super.setValues(values);
	}

	private void writeObject(ObjectOutputStream outputObjectStream)
			throws IOException {
		outputObjectStream.defaultWriteObject();
		float[] values = new float[9];
		// getValues needs an array of at least nine entries.
		super.getValues(values);
		outputObjectStream.writeObject(values);
	}

}
