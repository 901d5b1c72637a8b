/*
 * Protocol buffer message with two boolean fields, a long field and a presence bit field; one
 * default instance is created and registered when the class loads, and the runtime reaches
 * everything else through dispatch.
 */
package app.cast2;

/**
 * 通过 protocol buffer生成的protocol buffer类
 */
public final class CastStatusProto extends ProtoMessageBase implements MessageLiteMarker {
    private static final CastStatusProto DEFAULT_INSTANCE;

    static {
        CastStatusProto castStatusProto = new CastStatusProto();
        DEFAULT_INSTANCE = castStatusProto;
        // Registration lets the runtime find the default instance from the class alone.
        ProtoMessageBase.registerDefaultInstance(CastStatusProto.class, castStatusProto);
    }

    private int bitField;
    private boolean hasStatus;
    private boolean hasFlag;
    private long lastUpdated;

    private UnknownFieldSet unknownFields = EmptyFieldSet.EMPTY;

    // 1: initialized flag, 3: schema info, 4: new instance, 5: builder, 6: default instance
    @Override
    public final Object dispatch(int howToDispatch, Object arg1, Object arg2) {
        // Codes 2 and 7 and any other value fall to the default and yield null.
        switch(howToDispatch) {
            case 1:
                // Returning 1 reports the message as initialized.
                return (byte) 1;

            case 3:
                Object[] fields = new Object[]{"", "", ProtoFieldType.class, "", "", ""};
                final CastStatusProto instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance,
                        "",
                        fields);

            case 4:
                return new CastStatusProto();

            case 5:
                return new ProtoBuilder();

            case 6:
                return DEFAULT_INSTANCE;

            default:
                break;
        }

        return null;
    }

    public static CastStatusProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
