/*
 * Builds a composite message-info factory. The built-in factory goes first, and the getInstance()
 * result of com.google.protobuf.DescriptorMessageInfoFactory goes second when that class can be
 * loaded.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzaag;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory DEFAULT_FACTORY = new NoOpMessageInfoFactory();
    public final MessageInfoFactory factory;

    public ProtoInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] messageInfoFactoryArr = new MessageInfoFactory[2];
        MessageInfoFactory messageInfoFactory = BuiltInMessageInfoFactory.INSTANCE;
        messageInfoFactoryArr[0] = messageInfoFactory;
        MessageInfoFactory messageInfoFactory2 = DEFAULT_FACTORY;
        // Reflection keeps the descriptor factory optional, and any failure leaves
        // NoOpMessageInfoFactory in the second slot.
        try {
            Class<?> cls = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            messageInfoFactory2 = (MessageInfoFactory) cls.getDeclaredMethod("getInstance", new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Exception unused) {
        }
        messageInfoFactoryArr[1] = messageInfoFactory2;
        CompositeMessageInfoFactory compositeMessageInfoFactory = new CompositeMessageInfoFactory(messageInfoFactoryArr);
        Charset charset = zzaag.a;
        this.factory = compositeMessageInfoFactory;
    }
}
