/*
 * One fragment type serves all three tabs of the main screen, and its TAB argument picks the
 * adapter. newInstance stores the tab in the arguments so it survives re-creation. onCreateView
 * writes the fragment into CometChatActivity.tabs, so the activity's refresh reaches the instance
 * that is actually shown. refresh builds a new adapter, which reloads the rows.
 */
package activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.ChatroomListAdapter;
import adapters.RecentChatAdapter;
import adapters.UserListAdapter;

/**
 * One tab of the main screen: 0 recent chats, 1 contacts, 2 groups.
 */
public class ChatListFragment extends Fragment {

    static ChatListFragment newInstance(int tab) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt("TAB", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After rotation the pager keeps its old fragments, not those onCreate made.
        ((CometChatActivity) getActivity()).tabs[getArguments().getInt("TAB")] = this;
        // The whole view is the RecyclerView itself, which is why refresh can cast getView() back
        // to it.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(createAdapter());
        return list;
    }

    RecyclerView.Adapter createAdapter() {
        // Any tab number other than 0 or 1 gets the groups adapter.
        switch (getArguments().getInt("TAB")) {
            case 0:
                return new RecentChatAdapter(getContext());
            case 1:
                return new UserListAdapter(getContext());
            default:
                return new ChatroomListAdapter(getContext());
        }
    }

    /** Reloads the rows from storage; a tab whose view is not made yet loads when it is. */
    void refresh() {
        if (getView() != null) {
            ((RecyclerView) getView()).swapAdapter(createAdapter(), false);
        }
    }
}
