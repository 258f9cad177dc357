/*
 * Records and forwards the calls a presenter makes on the group store screen, including the
 * category list, progress and toasts. Each method queues a command with AddToEndStrategy through
 * beforeApply, then calls every attached view and finishes with afterApply. When no view is
 * attached, only the queuing happens. The queued commands are replayed in their original order to
 * views that attach later.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Category;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class GroupView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupView
{
    @Override
    public void showStore(ArrayList<Category> categories)
    {
        // The category list is queued first, so it reaches a view that attaches after this call.
        ShowStoreCommand showStoreCommand = new ShowStoreCommand(categories);
        mViewCommands.beforeApply(showStoreCommand);

        // Returns before afterApply when nothing is attached; the command stays in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupView view : mViews)
        {
            view.showStore(categories);
        }

        mViewCommands.afterApply(showStoreCommand);
    }

    @Override
    public void getToast(int text)
    {
        // Of the two getToast overloads, the int overload uses GetToastCommand and the String
        // overload uses GetToast1Command. Each class stores its own argument type, so a replay
        // calls the matching overload.
        GetToastCommand getToastCommand = new GetToastCommand(text);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupView view : mViews)
        {
            view.getToast(text);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void getToast(String text)
    {
        // The String overload gets a separately named command class because the nested class name
        // GetToastCommand is already used by the int overload.
        GetToast1Command getToast1Command = new GetToast1Command(text);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupView view : mViews)
        {
            view.getToast(text);
        }

        mViewCommands.afterApply(getToast1Command);
    }

    @Override
    public void startProgressGroups()
    {
        // Start and end calls are each appended, so a replay ends in whichever progress state was
        // requested last.
        StartProgressGroupsCommand startProgressGroupsCommand = new StartProgressGroupsCommand();
        mViewCommands.beforeApply(startProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupView view : mViews)
        {
            view.startProgressGroups();
        }

        mViewCommands.afterApply(startProgressGroupsCommand);
    }

    @Override
    public void endProgressGroups()
    {
        EndProgressGroupsCommand endProgressGroupsCommand = new EndProgressGroupsCommand();
        mViewCommands.beforeApply(endProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupView view : mViews)
        {
            view.endProgressGroups();
        }

        mViewCommands.afterApply(endProgressGroupsCommand);
    }

    public class ShowStoreCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupView>
    {
        /**
         * Keeps the reference passed to showStore; later changes to that list are seen on replay.
         */
        public final ArrayList<Category> categories;

        ShowStoreCommand(ArrayList<Category> categories)
        {
            super("showStore", AddToEndStrategy.class);

            this.categories = categories;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupView mvpView)
        {
            mvpView.showStore(categories);
        }
    }

    /**
     * Stores an int argument and replays it through the int overload of getToast.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupView>
    {
        public final int text;

        GetToastCommand(int text)
        {
            super("getToast", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupView mvpView)
        {
            mvpView.getToast(text);
        }
    }

    /**
     * Carries the same "getToast" tag as GetToastCommand but holds a String, so the tag alone does
     * not tell the two overloads apart.
     */
    public class GetToast1Command extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupView>
    {
        public final String text;

        GetToast1Command(String text)
        {
            super("getToast", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupView mvpView)
        {
            mvpView.getToast(text);
        }
    }

    /**
     * No fields; replay repeats the start-progress call.
     */
    public class StartProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupView>
    {
        StartProgressGroupsCommand()
        {
            super("startProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupView mvpView)
        {
            mvpView.startProgressGroups();
        }
    }

    /**
     * No fields; replay repeats the end-progress call.
     */
    public class EndProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupView>
    {
        EndProgressGroupsCommand()
        {
            super("endProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupView mvpView)
        {
            mvpView.endProgressGroups();
        }
    }
}
