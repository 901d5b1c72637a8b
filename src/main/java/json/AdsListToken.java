package json;

import com.google.gson.reflect.TypeToken;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelAd;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson type token for the stored "More apps" list: ArrayList&lt;MusicModelAd&gt;.
 */
public class AdsListToken extends TypeToken<ArrayList<MusicModelAd>> {
    /** The captured list type (the same as getType()). */
    public final Type b;

    /** The outer object is only the creator's context; the type does not depend on it. */
    public AdsListToken(Object outer) {
        this.b = getType();
    }
}
