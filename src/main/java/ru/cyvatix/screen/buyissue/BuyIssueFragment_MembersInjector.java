/*
 * Injects a BuyIssueFragment with a BuyReviewInteractor, a FeedbackEmailComposer and a
 * FeedbackSubjectComposer. create wraps the three providers. injectMembers then fetches one value
 * from each, in that order, and assigns them through static setters that write the fragment's
 * fields directly. Because the setters are public and static, they also accept values obtained
 * some other way, for example in a test.
 */
package ru.cyvatix.screen.buyissue;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class BuyIssueFragment_MembersInjector implements MembersInjector<BuyIssueFragment> {
  public final Provider<BuyReviewInteractor> interactorProvider;

  public final Provider<FeedbackEmailComposer> emailComposerProvider;

  public final Provider<FeedbackSubjectComposer> subjectComposerProvider;

  public BuyIssueFragment_MembersInjector(Provider<BuyReviewInteractor> interactorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    this.interactorProvider = interactorProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.subjectComposerProvider = subjectComposerProvider;
  }

  public static MembersInjector<BuyIssueFragment> create(
      Provider<BuyReviewInteractor> interactorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    return new BuyIssueFragment_MembersInjector(interactorProvider, emailComposerProvider, subjectComposerProvider);
  }

  @Override
  public void injectMembers(BuyIssueFragment instance) {
    // No value is checked for null: whatever each provider returns is stored as is, and the fields
    // stay null until this method has run.
    injectInteractor(instance, interactorProvider.get());
    injectEmailComposer(instance, emailComposerProvider.get());
    injectSubjectComposer(instance, subjectComposerProvider.get());
  }

  public static void injectInteractor(BuyIssueFragment instance,
      BuyReviewInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectEmailComposer(BuyIssueFragment instance,
      FeedbackEmailComposer emailComposer) {
    instance.emailComposer = emailComposer;
  }

  public static void injectSubjectComposer(BuyIssueFragment instance,
      FeedbackSubjectComposer subjectComposer) {
    instance.subjectComposer = subjectComposer;
  }
}
