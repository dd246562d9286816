/*
 * An abstract converter turning an object, an int and a zznw value into a zztr.
 */
package textrecognition;

import com.google.android.gms.internal.mlkit_vision_text_common.zznw;
import com.google.android.gms.internal.mlkit_vision_text_common.zztr;

public abstract class ResultConverter {
    public abstract zztr convert(final Object p0, final int p1, final zznw p2);
}
