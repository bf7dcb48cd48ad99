/*
 * A piece of text placed on a canvas, with its paint, size, position, an optional asset font and
 * two matrices. It is drawn as a DrawableItem and hit-tested in the same unrotated coordinates.
 * Copies are made through the copy constructor, and items are saved through Java serialization,
 * where readObject must read back exactly what writeObject wrote, in order. The saved paint has no
 * typeface, so after loading, setFontPath must be called again with a Context to restore a custom
 * font.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TextItem implements Serializable, DrawableItem {

	private static final long serialVersionUID = 3789254181897332363L;
	public SerializableMatrix baseMatrix;
	public SerializableMatrix inverseMatrix;
	/**
	 * textSize is kept beside the paint's own size. contains uses this field, so both must change
	 * together.
	 */
	public SerializablePaint paint;
	public float textSize;
	public float positionX;
	public float positionY;
	public String text = "Preview Text";
	public boolean customFont = false;
	private String fontpath;


	
	public TextItem(){
		this.baseMatrix = new SerializableMatrix();

		this.paint = new SerializablePaint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.WHITE);
		// Default item is white text at size 60. The float constructor uses red text at the given
		// size instead.
		this.textSize = 60f;
		this.paint.setTextSize(textSize);

		this.fontpath = null;
	}

    public String getFontPath() {
        return fontpath;
    }

	public TextItem(float textSize){
		this.baseMatrix = new SerializableMatrix();

		this.paint = new SerializablePaint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.RED);
		this.textSize = textSize;
		this.paint.setTextSize(textSize);
		this.fontpath = null;

	}
	
	/**
	 * Builds inverse(matrix) pre-concatenated with baseMatrix. A point mapped through the result
	 * goes through baseMatrix first and then through the inverse of the given matrix.
	 */
	public void setInverseMatrix(Matrix matrix){
		SerializableMatrix m = new SerializableMatrix(matrix);
		// if the matrix cannot be inverted, m keeps a copy of it
		matrix.invert(m);
		m.preConcat(this.baseMatrix);
		this.inverseMatrix = m;

	}
	//constructor used to clone
	public TextItem(TextItem item){
		// Matrices and paint are copied into new objects, so changing the copy leaves the source
		// unchanged.
		this.baseMatrix = new SerializableMatrix(item.baseMatrix);
		this.paint = new SerializablePaint(item.paint);
		this.paint.setAntiAlias(true);
		this.text = new String(item.text);
		this.textSize = item.textSize;
		this.positionX = item.positionX;
		this.positionY = item.positionY;
		if(item.inverseMatrix != null)
			this.inverseMatrix = new SerializableMatrix(item.inverseMatrix);

		if(item.fontpath != null)
			this.fontpath = item.fontpath;
	}
	
	private void readObject(ObjectInputStream inputObjectStream)
			throws IOException, ClassNotFoundException {
		inputObjectStream.defaultReadObject();

		// The explicit fields follow the default fields in writeObject's order: positionX,
		// positionY, textSize, paint, text, base matrix, inverse matrix, font path.
		this.positionX = inputObjectStream.readFloat();
		this.positionY = inputObjectStream.readFloat();
		this.textSize = inputObjectStream.readFloat();
		this.paint = (SerializablePaint) inputObjectStream.readObject();
		this.text = (String) inputObjectStream.readObject();
		this.baseMatrix = (SerializableMatrix) inputObjectStream.readObject();
		this.inverseMatrix = (SerializableMatrix) inputObjectStream.readObject();
		try {
			this.fontpath = (String) inputObjectStream.readObject();
		}
		// the stream may not contain a font path; fall back to null
		catch(Exception e){
			fontpath = null;
		}
		// customFont goes back to false because the restored paint has no custom typeface yet.
		this.paint.setAntiAlias(true);
		this.customFont = false;
	}
	private void writeObject(ObjectOutputStream outputObjectStream) throws IOException {
		outputObjectStream.defaultWriteObject();
		
		outputObjectStream.writeFloat(this.positionX);
		outputObjectStream.writeFloat(this.positionY);
		outputObjectStream.writeFloat(this.textSize);
		outputObjectStream.writeObject(this.paint);
		outputObjectStream.writeObject(this.text);
		outputObjectStream.writeObject(this.baseMatrix);
		outputObjectStream.writeObject(this.inverseMatrix);
		outputObjectStream.writeObject(this.fontpath);

	}


	public void setFontPath(String fontPath, Context context){
		this.fontpath = fontPath;
		// A null path only clears the field. The paint keeps its current typeface and customFont
		// is unchanged.
		if(this.fontpath != null){
			Typeface tf = FontCache.get(context,fontPath);
			// If FontCache returns null, the old typeface stays but customFont is still set to
			// true.
			if(tf != null)
				this.paint.setTypeface(tf);
			this.customFont = true;
		}
	}

	/**
	 * The text at its position, positionY being its baseline, with its paint.
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.drawText(text, positionX, positionY, paint);
	}

	@Override
	public boolean contains(float x, float y) {
		// The box runs from the baseline up by textSize and is as wide as the measured text, so
		// descenders fall outside and the matrices are ignored. Example: position (10, 100), size
		// 60 and width 200 accept x from 10 to 210 and y from 40 to 100.
		return x >= positionX && x <= positionX + paint.measureText(text) && y <= positionY && y >= positionY - textSize;
	}

	@Override
	public void moveBy(float dx, float dy) {
		// Only the position moves; the matrices stay as they are.
		positionX += dx;
		positionY += dy;
	}
}
