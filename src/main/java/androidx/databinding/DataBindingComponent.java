package androidx.databinding;

/**
 * The binding component the data-binding compiler would generate for the app: it lists the
 * binding adapters that need an instance, and the popupdialog layouts use static ones only.
 */
public interface DataBindingComponent {
}
