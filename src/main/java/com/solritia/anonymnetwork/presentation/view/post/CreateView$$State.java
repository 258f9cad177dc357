/*
 * Records each call made on a CreateView and forwards it to every attached CreateView. It also
 * keeps a replay queue, so a view that attaches later can be brought to the same state. Each
 * interface method builds a matching inner ViewCommand holding its arguments and passes it to
 * mViewCommands.beforeApply, where the command's strategy updates the queue. It then calls the
 * method on each view in mViews and finishes with afterApply. The inner command classes carry a
 * tag string and a strategy class, and their apply method repeats the original call when the queue
 * is replayed. SkipStrategy commands are not stored, AddToEndStrategy commands are appended, and
 * SingleStateStrategy commands clear the queue before being stored.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

/**
 * Every view method below follows the same four steps on the inherited fields mViewCommands (the
 * command queue) and mViews (the attached views); reordering those steps changes what is stored
 * and what a late view receives.
 */
public class CreateView$$State extends MvpViewState<CreateView> implements CreateView {
    /**
     * Its command uses SkipStrategy, so beforeApply leaves the queue untouched and the toast
     * reaches only views attached right now; a view attaching later never sees it.
     */
    @Override
    public void getToast(int s) {
        GetToastCommand getToastCommand = new GetToastCommand(s);
        // The queue update must come before the early return below: for a queued strategy the
        // command is stored even when no view is attached, and that is how an absent view receives
        // it once it attaches.
        mViewCommands.beforeApply(getToastCommand);

        // With no attached view there is nothing to call, and afterApply is skipped as well; a
        // SkipStrategy command such as this one is then simply dropped.
        if (mViews == null || mViews.isEmpty()) {return;}

        // Every attached view gets the same argument, in the iteration order of mViews.
        for (CreateView view : mViews) {
            view.getToast(s);
        }

        // Runs only after all views handled the call, so the strategy can adjust the queue once
        // the command has actually been executed.
        mViewCommands.afterApply(getToastCommand);
    }

    /**
     * Same flow as the int overload but with a String; GetToast1Command keeps the String argument
     * while both overloads share the tag "getToast" and SkipStrategy.
     */
    @Override
    public void getToast(String s) {
        GetToast1Command getToast1Command = new GetToast1Command(s);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.getToast(s);
        }

        mViewCommands.afterApply(getToast1Command);
    }

    /**
     * Both startProgress and endProgress use SkipStrategy, so a view attaching between the two
     * calls receives only endProgress, and one attaching after both receives neither.
     */
    @Override
    public void startProgress() {
        StartProgressCommand startProgressCommand = new StartProgressCommand();
        mViewCommands.beforeApply(startProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(startProgressCommand);
    }

    @Override
    public void endProgress() {
        EndProgressCommand endProgressCommand = new EndProgressCommand();
        mViewCommands.beforeApply(endProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(endProgressCommand);
    }

    /**
     * createPage uses SingleStateStrategy: beforeApply clears every queued command and stores only
     * this one, so a reattaching view replays createPage followed only by what was called after
     * it.
     */
    @Override
    public void createPage() {
        CreatePageCommand createPageCommand = new CreatePageCommand();
        mViewCommands.beforeApply(createPageCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    /**
     * firstStep, secondStep, categoryStep and thirdStep use AddToEndStrategy, so each call is
     * appended and all of them replay in call order; calling firstStep twice queues it twice.
     */
    @Override
    public void firstStep() {
        FirstStepCommand firstStepCommand = new FirstStepCommand();
        mViewCommands.beforeApply(firstStepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.firstStep();
        }

        mViewCommands.afterApply(firstStepCommand);
    }

    @Override
    public void secondStep() {
        SecondStepCommand secondStepCommand = new SecondStepCommand();
        mViewCommands.beforeApply(secondStepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.secondStep();
        }

        mViewCommands.afterApply(secondStepCommand);
    }

    @Override
    public void categoryStep() {
        CategoryStepCommand categoryStepCommand = new CategoryStepCommand();
        mViewCommands.beforeApply(categoryStepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.categoryStep();
        }

        mViewCommands.afterApply(categoryStepCommand);
    }

    @Override
    public void thirdStep() {
        ThirdStepCommand thirdStepCommand = new ThirdStepCommand();
        mViewCommands.beforeApply(thirdStepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.thirdStep();
        }

        mViewCommands.afterApply(thirdStepCommand);
    }

    /**
     * fourthStep clears the queue like createPage, so earlier step, photo or post commands are no
     * longer replayed after it.
     */
    @Override
    public void fourthStep() {
        FourthStepCommand fourthStepCommand = new FourthStepCommand();
        mViewCommands.beforeApply(fourthStepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.fourthStep();
        }

        mViewCommands.afterApply(fourthStepCommand);
    }

    /**
     * step stores its int in StepCommand and clears the queue. For example, after firstStep,
     * secondStep and then step(3), the queue holds only step(3). A following showPhoto(list) makes
     * it step(3) then showPhoto, which is exactly what a newly attached view receives.
     */
    @Override
    public void step(final int s) {
        StepCommand stepCommand = new StepCommand(s);
        mViewCommands.beforeApply(stepCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.step(s);
        }

        mViewCommands.afterApply(stepCommand);
    }

    /**
     * ShowPhotoCommand keeps the same LinkedList object it was given, so a replay hands views that
     * list including any changes made to it after this call; each call appends another command.
     */
    @Override
    public void showPhoto(LinkedList<Photo> photos) {
        ShowPhotoCommand showPhotoCommand = new ShowPhotoCommand(photos);
        mViewCommands.beforeApply(showPhotoCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.showPhoto(photos);
        }

        mViewCommands.afterApply(showPhotoCommand);
    }

    /**
     * Like showPhoto, every call appends a command holding the list by reference.
     */
    @Override
    public void showFilter(LinkedList<Photo> photos) {
        ShowFilterCommand showFilterCommand = new ShowFilterCommand(photos);
        mViewCommands.beforeApply(showFilterCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.showFilter(photos);
        }

        mViewCommands.afterApply(showFilterCommand);
    }

    /**
     * showPost queues the Post object; repeated calls pile up and all replay, oldest first, until
     * a SingleStateStrategy command such as step clears them.
     */
    @Override
    public void showPost(Post post) {
        ShowPostCommand showPostCommand = new ShowPostCommand(post);
        mViewCommands.beforeApply(showPostCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.showPost(post);
        }

        mViewCommands.afterApply(showPostCommand);
    }

    /**
     * showCreateProgress, hideCreateProgress and endCreate are all appended, so a view attaching
     * after creation finished replays show, hide and end in that order rather than just the final
     * state.
     */
    @Override
    public void showCreateProgress() {
        ShowCreateProgressCommand showCreateProgressCommand = new ShowCreateProgressCommand();
        mViewCommands.beforeApply(showCreateProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.showCreateProgress();
        }

        mViewCommands.afterApply(showCreateProgressCommand);
    }

    @Override
    public void hideCreateProgress() {
        HideCreateProgressCommand hideCreateProgressCommand = new HideCreateProgressCommand();
        mViewCommands.beforeApply(hideCreateProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.hideCreateProgress();
        }

        mViewCommands.afterApply(hideCreateProgressCommand);
    }

    @Override
    public void endCreate() {
        EndCreateCommand endCreateCommand = new EndCreateCommand();
        mViewCommands.beforeApply(endCreateCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.endCreate();
        }

        mViewCommands.afterApply(endCreateCommand);
    }

    /**
     * Photo progress calls use SkipStrategy like startProgress, so only views attached at the time
     * receive them.
     */
    @Override
    public void startPhotoProgress() {
        StartPhotoProgressCommand startPhotoProgressCommand = new StartPhotoProgressCommand();
        mViewCommands.beforeApply(startPhotoProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.startPhotoProgress();
        }

        mViewCommands.afterApply(startPhotoProgressCommand);
    }

    @Override
    public void endPhotoProgress() {
        EndPhotoProgressCommand endPhotoProgressCommand = new EndPhotoProgressCommand();
        mViewCommands.beforeApply(endPhotoProgressCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (CreateView view : mViews) {
            view.endPhotoProgress();
        }

        mViewCommands.afterApply(endPhotoProgressCommand);
    }

    /**
     * Each command class gives its tag and strategy to the ViewCommand constructor; apply is what
     * the library invokes when replaying the queue to a view, repeating the original call with the
     * stored arguments.
     */
    public class EndPhotoProgressCommand extends ViewCommand<CreateView> {
        EndPhotoProgressCommand() {
            super("endPhotoProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.endPhotoProgress();
        }
    }

    public class StartPhotoProgressCommand extends ViewCommand<CreateView> {
        StartPhotoProgressCommand() {
            super("startPhotoProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.startPhotoProgress();
        }
    }

    public class EndCreateCommand extends ViewCommand<CreateView> {
        EndCreateCommand() {
            super("endCreate", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.endCreate();
        }
    }

    public class HideCreateProgressCommand extends ViewCommand<CreateView> {
        HideCreateProgressCommand() {
            super("hideCreateProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.hideCreateProgress();
        }
    }

    public class ShowCreateProgressCommand extends ViewCommand<CreateView> {
        ShowCreateProgressCommand() {
            super("showCreateProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.showCreateProgress();
        }
    }

    /**
     * Holds the Post given to showPost so that replay passes the same object.
     */
    public class ShowPostCommand extends ViewCommand<CreateView> {
        public final Post post;

        ShowPostCommand(Post post) {
            super("showPost", AddToEndStrategy.class);
            this.post = post;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.showPost(post);
        }
    }

    public class ShowFilterCommand extends ViewCommand<CreateView> {
        public final LinkedList<Photo> photos;

        ShowFilterCommand(LinkedList<Photo> photos) {
            super("showFilter", AddToEndStrategy.class);
            this.photos = photos;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.showFilter(photos);
        }
    }

    public class ShowPhotoCommand extends ViewCommand<CreateView> {
        public final LinkedList<Photo> photos;

        ShowPhotoCommand(LinkedList<Photo> photos) {
            super("showPhoto", AddToEndStrategy.class);
            this.photos = photos;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.showPhoto(photos);
        }
    }

    /**
     * Keeps the step number so that replay restores the exact value, e.g. step(2) replays as
     * step(2).
     */
    public class StepCommand extends ViewCommand<CreateView> {
        public final int step;

        StepCommand(int step) {
            super("step", SingleStateStrategy.class);
            this.step = step;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.step(step);
        }
    }

    public class FourthStepCommand extends ViewCommand<CreateView> {
        FourthStepCommand() {
            super("fourthStep", SingleStateStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.fourthStep();
        }
    }

    /**
     * With AddToEndStrategy this command stays queued until the next createPage, step or
     * fourthStep clears the queue.
     */
    public class ThirdStepCommand extends ViewCommand<CreateView> {
        ThirdStepCommand() {
            super("thirdStep", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.thirdStep();
        }
    }

    public class CategoryStepCommand extends ViewCommand<CreateView> {
        CategoryStepCommand() {
            super("categoryStep", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.categoryStep();
        }
    }

    public class SecondStepCommand extends ViewCommand<CreateView> {
        SecondStepCommand() {
            super("secondStep", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.secondStep();
        }
    }

    public class FirstStepCommand extends ViewCommand<CreateView> {
        FirstStepCommand() {
            super("firstStep", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.firstStep();
        }
    }

    public class CreatePageCommand extends ViewCommand<CreateView> {
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.createPage();
        }
    }

    public class EndProgressCommand extends ViewCommand<CreateView> {
        EndProgressCommand() {
            super("endProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.endProgress();
        }
    }

    public class StartProgressCommand extends ViewCommand<CreateView> {
        StartProgressCommand() {
            super("startProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.startProgress();
        }
    }

    /**
     * Shares the tag "getToast" with GetToastCommand; the two differ only in argument type, a
     * String here.
     */
    public class GetToast1Command extends ViewCommand<CreateView> {
        public final String string;

        GetToast1Command(String string) {
            super("getToast", SkipStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.getToast(string);
        }
    }

    /**
     * The field named string holds the int passed to getToast(int).
     */
    public class GetToastCommand extends ViewCommand<CreateView> {
        public final int string;

        GetToastCommand(int string) {
            super("getToast", SkipStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(CreateView mvpView) {
            mvpView.getToast(string);
        }
    }
}
