/*
 * Supplies the result of Lists.defaultList() as the default through one shared, stateless
 * ResultProvider instance.
 */
package unnamed;

import java.util.List;

public final class DefaultListSource implements ResultProvider {

    public static final DefaultListSource INSTANCE = new DefaultListSource();
    @Override
    public final Object getDefault() {
        List list = ListHolder.list;
        return Lists.defaultList();
    }
}
