// Stand-in for the DataBindingComponent interface that the data-binding compiler generates per app (androidx.databinding): the app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
