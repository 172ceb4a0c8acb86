/*
 * Factory that builds a FileUploadPresenter from two providers. get() passes them to newInstance,
 * which resolves the repository and then the callback and constructs a new presenter on every
 * call; nothing is cached here.
 */
package app.faults;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadPresenterFactory implements Factory<FileUploadPresenter> {
  /**
   * Both providers are held unresolved and are read only when get() or newInstance runs.
   */
  private final Provider<FileUploadRepository> repositoryProvider;
  private final Provider<FaultReportCallback> callbackProvider;

  public FileUploadPresenterFactory(Provider<FileUploadRepository> repositoryProvider, Provider<FaultReportCallback> callbackProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.callbackProvider = callbackProvider;
  }

  public static FileUploadPresenterFactory create(Provider<FileUploadRepository> repositoryProvider, Provider<FaultReportCallback> callbackProvider) {
    return new FileUploadPresenterFactory(repositoryProvider, callbackProvider);
  }

  public static FileUploadPresenter newInstance(Provider<FileUploadRepository> repositoryProvider, Provider<FaultReportCallback> callbackProvider) {
    return new FileUploadPresenter(repositoryProvider.get(), callbackProvider.get());
  }

  @Override
  public FileUploadPresenter get() {
    return newInstance(repositoryProvider, callbackProvider);
  }
}
