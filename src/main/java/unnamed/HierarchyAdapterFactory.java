/*
 * Pairs a Class with a zzwi adapter under the zzwj interface. The constructor always sets kind to
 * 1, so toString takes case 1 and renders both values, as in
 * "Factory[typeHierarchy=java.lang.String,adapter=" followed by the adapter's text and "]".
 */
package unnamed;

import com.google.android.gms.internal.pal.zzwi;
import com.google.android.gms.internal.pal.zzwj;

public final class HierarchyAdapterFactory implements zzwj {
    public final int kind;
    public final Object typeAdapter;
    public final Object typeHierarchy;

    public HierarchyAdapterFactory(Class cls, zzwi adapter) {
        this.kind = 1;
        this.typeHierarchy = cls;
        this.typeAdapter = adapter;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                String name = ((Class) this.typeHierarchy).getName();
                String adapterName = ((zzwi) this.typeAdapter).toString();
                int length = name.length();
                int length2 = adapterName.length();
                // The fixed text is 22 + 9 + 1 = 32 characters, so this capacity fits the result
                // exactly.
                StringBuilder sb = new StringBuilder(length2 + (length + 32));
                ArgumentMapBuilder.appendAll(sb, "Factory[typeHierarchy=", name, ",adapter=", adapterName);
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
