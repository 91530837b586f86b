package com.alrovio.gimnasio.services;

import com.alrovio.gimnasio.util.ReviewData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DataService>} implementation which satisfies three duties:
 * Creating new instances of DataService, injecting members of DataService, and
 * Providing a DataService as a {@code Provider<DataService>}.
 */
public final class DataService$$InjectAdapter extends Binding<DataService>
    implements Provider<DataService>, MembersInjector<DataService> {
  /**
   * Resolved in attach(); stays null until the linker has run.
   */
  private Binding<ReviewData> reviewData;

  public DataService$$InjectAdapter() {
    // The first key provides instances, the second only injects members; false means every get()
    // builds a new DataService.
    super("com.alrovio.gimnasio.services.DataService", "members/com.alrovio.gimnasio.services.DataService", false,
        DataService.class); // DataService is not a singleton.
  }
  /**
   * Looks up the ReviewData binding by its fully qualified name, so that binding must exist in the
   * graph.
   */
  @Override public void attach(Linker linker) {
    reviewData = (Binding<ReviewData>) linker.requestBinding(
        "com.alrovio.gimnasio.util.ReviewData", DataService.class, getClass().getClassLoader());
  }
  @Override public void getDependencies (Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Listed only as a members dependency, because the constructor takes no arguments.
    injectMembersBindings.add(reviewData);
  }

  @Override
  public DataService get() {
    DataService result = new DataService();
    // The field is filled right after construction, so reviewData is non-null before onCreate
    // runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DataService object) {
    // Takes whatever instance the ReviewData binding returns; sharing depends on that binding's
    // scope.
    object.reviewData = reviewData.get();
  }
}
