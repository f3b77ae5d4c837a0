package androidx.databinding;

/**
 * Written by the data binding compiler, which does not run in this build: the app has no binding
 * adapters, so the component has no members.
 */
public interface DataBindingComponent {
}
