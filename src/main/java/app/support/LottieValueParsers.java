/*
 * Parses Lottie animatable values from a JsonReader. Each public method reads a keyframe list
 * through KeyframesParser.parse, using a value parser for one type and a scale factor, and wraps
 * the list in the matching Animatable value. Float and integer values use a scale of 1. Points are
 * scaled by Utils.dpScale(). Colour parsing goes through parseAnimatableValue.
 */
package app.support;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Lottie's animatable-value parsing (its AnimatableValueParser), which the shrinker had merged into
 * MediaUtils. Kept apart and not built: it needs lottie's package-private KeyframesParser.parse and
 * ValueParser, which no public lottie call replaces.
 */
public class LottieValueParsers {
    /**
     * Passes the given scale to KeyframesParser.parse with the last flag false. In this class,
     * only parseAnimatableValue calls it.
     */
    public static List parseKeyframesWithScale(JsonReader jsonReader, float scale, LottieComposition composition, ValueParser valueParser) throws IOException {
        return KeyframesParser.parse(jsonReader, composition, scale, valueParser, false);
    }

    /**
     * Same as parseKeyframesWithScale with a scale of 1.0, so parsed values are not multiplied.
     * Both the float and the integer readers go through it.
     */
    public static List parseKeyframes(JsonReader jsonReader, LottieComposition composition, ValueParser valueParser) throws IOException {
        return KeyframesParser.parse(jsonReader, composition, 1.0f, valueParser, false);
    }

    public static AnimatableFloatValue parseAnimatableFloat(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return new AnimatableFloatValue(parseKeyframes(jsonReader, composition, FloatParser.INSTANCE));
    }

    /**
     * Always passes true, so colour keyframes get the Utils.dpScale() factor.
     */
    public static AnimatableColorValue parseAnimatableColor(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return parseAnimatableValue(jsonReader, composition, true);
    }

    /**
     * scaled picks the scale: true gives Utils.dpScale(), false gives 1.0.
     */
    public static AnimatableColorValue parseAnimatableValue(JsonReader jsonReader, LottieComposition composition, boolean scaled) throws IOException {
        return new AnimatableColorValue(parseKeyframesWithScale(jsonReader, scaled ? Utils.dpScale() : 1.0f, composition, ColorParser.INSTANCE));
    }

    public static AnimatableIntegerValue parseAnimatableInt(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(jsonReader, composition, IntegerParser.INSTANCE));
    }

    /**
     * The only call here that passes true as the last flag to KeyframesParser.parse; its scale is
     * Utils.dpScale().
     */
    public static AnimatablePointValue parseAnimatablePoints(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(KeyframesParser.parse(jsonReader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }
}
