/*
 * Holds one set of photo adjustment values and converts between slider positions and stored
 * values. Most setters take a 0–100 slider value with 50 as neutral and store a signed or scaled
 * value, and each matching getter maps it back. The same fields travel by Parcel and by Java
 * serialization, each in a fixed order that its reader and writer must share. Each no-arg instance
 * takes a new id from a shared counter, while copies carry the source's id.
 */
package app.minebex.mirror.scrapbook.photo.editor.common_lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class AdjustmentSettings implements Parcelable, Serializable {
    private static final long serialVersionUID = -3588782317514910667L;

    public static final Creator<AdjustmentSettings> CREATOR = new Creator<AdjustmentSettings>() {
        @Override
        public AdjustmentSettings createFromParcel(Parcel source) {
            return new AdjustmentSettings(source);
        }

        @Override
        public AdjustmentSettings[] newArray(int size) {
            return new AdjustmentSettings[size];
        }
    };
    /**
     * Shared by all instances; getAndIncrement gives each no-arg instance a distinct id, counting
     * from 0 in each process.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    /**
     * image processing settings
     */
    public int tint, temperature, saturation, sharpness, highlights, shadows, clarity, fade, grain;
    public int feather = 0;
    public float glow = 0, edgeGlow = 0;
    public int rank = 0;
    public float opacity = 0;
    /**
     * unique identifier for this settings
     */
    public int id;

    public AdjustmentSettings() {
        reset();
        id = idCounter.getAndIncrement();
        rank = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * place in both.
     */
    public AdjustmentSettings(Parcel in) {
        temperature = in.readInt();
        tint = in.readInt();
        saturation = in.readInt();
        sharpness = in.readInt();
        highlights = in.readInt();
        shadows = in.readInt();
        clarity = in.readInt();
        fade = in.readInt();
        grain = in.readInt();
        rank = in.readInt();
        opacity = in.readFloat();
        feather = in.readInt();
        glow = in.readFloat();
        edgeGlow = in.readFloat();
        id = in.readInt();
    }

    /**
     * Copies every field, including rank and id, so the copy and the source share an id.
     */
    public AdjustmentSettings(AdjustmentSettings adjustments) {
        copyFrom(adjustments);
    }

    /**
     * After the default fields, reads the explicit values in writeObject's order. The last five
     * are read inside a try block: if the stream fails there, the error is swallowed and those
     * fields keep the values defaultReadObject restored.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        temperature = ois.readInt();
        tint = ois.readInt();
        saturation = ois.readInt();
        sharpness = ois.readInt();
        highlights = ois.readInt();
        shadows = ois.readInt();
        clarity = ois.readInt();
        fade = ois.readInt();
        grain = ois.readInt();
        rank = ois.readInt();

        try {
            opacity = ois.readFloat();
            feather = ois.readInt();
            glow = ois.readFloat();
            edgeGlow = ois.readFloat();
            id = ois.readInt();
        } catch (Exception x) {
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {

        oos.defaultWriteObject();
        oos.writeInt(temperature);
        oos.writeInt(tint);
        oos.writeInt(saturation);
        oos.writeInt(sharpness);
        oos.writeInt(highlights);
        oos.writeInt(shadows);
        oos.writeInt(clarity);
        oos.writeInt(fade);
        oos.writeInt(grain);
        oos.writeInt(rank);
        oos.writeFloat(opacity);
        oos.writeInt(feather);
        oos.writeFloat(glow);
        oos.writeFloat(edgeGlow);
        oos.writeInt(id);
    }

    public int getId() {
        return id;
    }

    /**
     * Maps slider 0–100 to -100..100: 75 stores 50, and 0 stores -100.
     */
    public void setSaturation(int val) {
        saturation = (2 * (val - 50));
    }

    /**
     * Compares every adjustment value but not rank or id, so instances with different ids can
     * match; floats must be exactly equal.
     */
    public boolean isSameAs(AdjustmentSettings s) {
        return (tint == s.tint) && (temperature == s.temperature) && (sharpness == s.sharpness)
                && (saturation == s.saturation) && (highlights == s.highlights) && (opacity == s.opacity)
                && (feather == s.feather) && (glow == s.glow) && (edgeGlow == s.edgeGlow) && (clarity == s.clarity)
                && (grain == s.grain) && (fade == s.fade) && (shadows == s.shadows);
    }

    /**
     * Sharpness returns to 50, not 0; rank and id are left unchanged.
     */
    public void reset() {
        temperature = tint = saturation = highlights = shadows = fade = clarity = grain = 0;
        sharpness = 50;
        feather = 0;
        opacity = glow = edgeGlow = 0;
    }

    public void setTint(int val) {
        tint = (2 * (val - 50));
    }

    public void copyFrom(AdjustmentSettings settings) {
        this.temperature = settings.temperature;
        this.saturation = settings.saturation;
        this.tint = settings.tint;
        this.sharpness = settings.sharpness;
        this.highlights = settings.highlights;
        this.shadows = settings.shadows;
        this.clarity = settings.clarity;
        this.fade = settings.fade;
        this.grain = settings.grain;
        this.opacity = settings.opacity;
        this.feather = settings.feather;
        this.glow = settings.glow;
        this.edgeGlow = settings.edgeGlow;
        this.rank = settings.rank;
        this.id = settings.id;
    }

    public int getTint() {
        // Inverse of setTint and exact because the setter stores an even value: 51 stores 2, which
        // maps back to 51.
        return tint / 2 + 50;
    }

    /**
     * Uneven scale: below 50 each step is worth 3, above it 5. For example, 30 stores -60 and 80
     * stores 150, and the ends 0 and 100 store -150 and 250.
     */
    public void setTemperature(int val) {
        val -= 50;
        if (val < 0) {
            temperature = (val * 3);
        } else {
            temperature = (val * 5);
        }
    }

    public int getTemperature() {
        // Divides by the same factor the setter chose by sign, so -60 gives 30 and 150 gives 80.
        return ((temperature < 0 ? temperature / 3 : (temperature / 5)) + 50);
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSaturation() {
        return (saturation / 2 + 50);
    }

    public void setHighlights(int val) {
        // Stored as an offset from 50, giving -50..50 for slider 0..100.
        highlights = (val - 50);
    }

    public int getHighlights() {
        return (highlights + 50);
    }

    public void setOpacity(int val) {
        // A percentage becomes a fraction, so 40 becomes 0.4f; getOpacity truncates when
        // converting back.
        opacity = val / 100.0f;
    }

    public int getOpacity() {
        return (int) (100 * opacity);
    }

    public void setFeather(int val) {
        // Divides by 4, caps at 25 and truncates. For example, 10 stores 2 and reads back as 8,
        // while 120 stores 25 and reads back as 100.
        float f = val / 4.0f;
        if (f > 25)
            f = 25;

        feather = (int) f;
    }

    public int getFeather() {
        return (feather * 4);
    }

    public void setGlow(int val) {
        // Offset from 50 and divided by 255, giving about -0.196..0.196 for slider 0..100; getGlow
        // truncates when reversing.
        glow = (val - 50) / 255.0f;
    }

    public int getGlow() {
        return (int) (50 + (glow * 255.0f));
    }

    public void setEdgeGlow(int val) {
        edgeGlow = (val - 50) / 255.0f;
    }

    public int getEdgeGlow() {
        return (int) (50 + (edgeGlow * 255.0f));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(temperature);
        dest.writeInt(tint);
        dest.writeInt(saturation);
        dest.writeInt(sharpness);
        dest.writeInt(highlights);
        dest.writeInt(shadows);
        dest.writeInt(clarity);
        dest.writeInt(fade);
        dest.writeInt(grain);
        dest.writeInt(rank);
        dest.writeFloat(opacity);
        dest.writeInt(feather);
        dest.writeFloat(glow);
        dest.writeFloat(edgeGlow);
        dest.writeInt(id);
    }
}
