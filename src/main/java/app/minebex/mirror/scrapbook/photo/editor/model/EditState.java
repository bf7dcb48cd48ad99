/*
 * Holds a matrix, a flag and an int behind read-only getters; the fixed serialVersionUID keeps
 * serialized forms compatible across builds.
 */
package app.minebex.mirror.scrapbook.photo.editor.model;

import android.graphics.Matrix;

import java.io.Serializable;

public class EditState implements Serializable {

    private static final long serialVersionUID = 3800737478616389410L;
    private Matrix matrix;
    private boolean flag;
    private int value;

    public boolean getFlag() {
        return this.flag;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public int getValue() {
        return this.value;
    }
}
