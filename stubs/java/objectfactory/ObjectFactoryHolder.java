// Stand-in for objectfactory.ObjectFactoryHolder (payment intent SDK, not served): the shared ObjectFactory.
package objectfactory;

public class ObjectFactoryHolder {
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }
}
