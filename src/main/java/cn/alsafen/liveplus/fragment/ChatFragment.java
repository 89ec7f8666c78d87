/*
 * Shows a live room's chat as a scrolling list and sends what the user types. Incoming messages
 * arrive in handleNewMsg through the handler inherited from MessageFragment. They are appended to
 * the shared messages list under its lock, and the adapter is told to redraw. A scroll listener
 * and the hasUnread flag choose between following new rows automatically and showing an unread
 * hint. Sending goes through the host activity's input layout and socket manager, so initViews
 * needs an activity that contains R.id.input_layout.
 */
package cn.alsafen.liveplus.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.alsafen.liveplus.LiveSDK;
import renleria.live.adapter.ChatAdapter;
import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.interfaces.ILoadComplete;
import cn.alsafen.liveplus.util.ChatFormatUtil;
import cn.alsafen.liveplus.util.MsgHelper;
import cn.alsafen.liveplus.util.SensitiveWordUtil;
import cn.alsafen.liveplus.view.input.ChatBottom;
import cn.alsafen.liveplus.view.input.InputLayoutParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;

public class ChatFragment extends MessageFragment implements ILoadComplete {
    public View rootView,unreadView;
    public ListView chatList;
    public ChatAdapter chatAdapter;
    public TextView  inputButton;
    public ImageView trumpetButton, shareButton;
    public WeakReference<Context> shareContext;
    public ChatBottom chatBottom;
    /**
     * Backing list of the adapter, created in initViews; appendMessage uses it as the lock for
     * every change and trims it once it reaches 150 entries.
     */
    public ArrayList<IMMessageBean> messages;
    /**
     * Held-back messages that appendMessage(null) moves into messages in one step before clearing
     * this list.
     */
    public List<IMMessageBean> pendingMessages = new ArrayList<>();
    /**
     * Set true by each appended message and false whenever the last row is visible; while scrolled
     * up it decides whether the unread hint shows.
     */
    public boolean hasUnread;
    public InputLayoutParent inputLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from the container are not
        // applied; chat text height is set up before the views are bound.
        rootView = inflater.inflate(R.layout.lp_fragment_chat, null);
        ChatFormatUtil.initChatTextHeight(getActivity());
        initViews(rootView, inflater);
        return rootView;
    }

    private void initViews(View rootView, LayoutInflater inflater) {
        // Looked up in the activity rather than this fragment's view; its bottom view must be a
        // ChatBottom or the cast below fails.
        inputLayout = (InputLayoutParent)getActivity().findViewById(R.id.input_layout);
        unreadView = rootView.findViewById(R.id.unread);
        chatBottom = (ChatBottom) inputLayout.getBottomView();

        chatList = (ListView) rootView.findViewById(R.id.chat_list);

        messages = new ArrayList<IMMessageBean>();
        chatAdapter = new ChatAdapter(getActivity(), messages);
        chatList.setAdapter(chatAdapter);

        // 滚动到底部时自动跟随新消息，离开底部时显示未读提示
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public boolean atBottom = true;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // The last row is visible here, e.g. first 40 + visible 10 == total 50; an empty
                // list (0 + 0 == 0) also counts as the bottom.
                if (first + visible == total) {
                    // Rows laid out while the last one is visible count as read.
                    hasUnread = false;
                    // Runs only when moving back to the bottom: ALWAYS_SCROLL makes rows added
                    // later scroll into view, and the unread hint is hidden.
                    if (!atBottom) {
                        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        atBottom = true;
                        hasUnread = false;

                        if (unreadView != null)
                            unreadView.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving the bottom turns auto-scroll off so new messages don't pull the
                    // reader away from older rows.
                    if (atBottom) {
                        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                        atBottom = false;
                    }

                    // The hint shows only if messages arrived after the bottom was last visible.
                    if (hasUnread && unreadView != null) {
                        unreadView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        inputButton = (TextView) rootView.findViewById(R.id.pr_input_btn);
        trumpetButton = (ImageView) rootView.findViewById(R.id.pr_trumpet);
        inputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two checks in order, no login data yet and then a banned account; each shows a
                // toast and stops before the keyboard opens.
                if (guardWithToast(getIMLoginBean() == null, "\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e..."))
                    return;

                if (guardWithToast(getIMLoginBean() != null && getIMLoginBean().isBan_msg(), "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00"))
                    return;

                inputLayout.showSoftKeyboard();
            }
        });

        trumpetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guardWithToast(getIMLoginBean() == null, "\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e..."))
                    return;

                if (guardWithToast(getIMLoginBean() != null && getIMLoginBean().isBan_msg(), "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00"))
                    return;

                // Same guards as the input button, then panel 1 of the input layout is opened.
                inputLayout.showPannel(1);
            }
        });

        chatBottom.setChatBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the send view acts here. Without a network connection the send returns
                // silently and the typed text is kept.
                if (view.getId() == R.id.tv_send) {
                    if (!isConnectedNet()){
                        return ;
                    }
                    // The trimmed text is checked for more than 80 characters first, then for
                    // emptiness; either failure keeps the input for editing.
                    String input = chatBottom.getInputText().trim();
                    if (guardWithToast(input.length() > 80, "\u60a8\u8f93\u5165\u7684\u6587\u5b57\u8fc7\u957f,\u4e0d\u80fd>80\u5b57\u7b26"))
                    	return;
                    
                    if (guardWithToast(input.length() <= 0, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5b57\u7b26"))
                    	return;
                    
                    //加入敏感词过滤
                    int managerLevel = 0;
                    if (getIMLoginBean() != null) {
                        try {
                            // A manager level that fails to parse leaves the level at 0, so the
                            // filter below still applies.
                            managerLevel = Integer.valueOf(getIMLoginBean().getManager_level());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                     if(managerLevel < 5){ // 管理级别低于5时替换敏感词
                         try {
                             // If replacement throws, the unfiltered text is sent.
                             input = SensitiveWordUtil.replaceSensitiveWord(input);
                         } catch (Exception e) {
                            e.printStackTrace();
                         }
                     }
                    getSocketManager().sendMessage(input);
                    // The box is cleared and the keyboard hidden only after the text is handed to
                    // the socket manager.
                    chatBottom.clearInputText();
                    inputLayout.hideKeyboard();
                }
            }
        });

        unreadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatList != null && chatAdapter != null) {
                    // Jumps to the last row; once it is visible, the scroll listener clears
                    // hasUnread and hides the hint.
                    chatList.setSelection(chatAdapter.getCount() - 1);
                }
            }
        });
        
        shareButton=(ImageView) rootView.findViewById(R.id.share_imageView);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        		if(LiveSDK.getInstance().getShareListener()!=null){
        			// The weak reference is made on the first click and reused for later shares;
        			// nothing happens without a share listener.
        			if(shareContext==null){
        				shareContext = new WeakReference<Context>(activity);
        			}
        			
		        	LiveSDK.getInstance().getShareListener().share(shareContext);
        		}
            }
        });
    }

    @Override
    public void handleNewMsg(IMMessageBean chat) {
    	super.handleNewMsg(chat);
        // Messages are dropped until initViews has created messages and chatAdapter.
        if (chat != null && messages != null && chatAdapter != null) {
            appendMessage(chat);
        }
    }

    /**
     * A non-null chat is appended and marks the list unread; null instead moves all pending
     * messages in. Both paths then trim and notify the adapter.
     */
    private void appendMessage(IMMessageBean chat) {
        if (messages == null || chatAdapter == null) {
            return;
        }

        synchronized (messages) {
            if (chat != null) {
                messages.add(chat);
                hasUnread = true;
            } else if (pendingMessages.size() > 0) {
                messages.addAll(pendingMessages);
                pendingMessages.clear();
            }
            // 列表过长时移除最早的20条
            if (messages.size() >= 150) {
                // Checked once per call, e.g. 149 entries plus one gives 150, which is trimmed to
                // 130.
                messages.subList(0,20).clear();
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void newMessage(IMMessageBean message) {
        super.newMessage(message);
    }

    @Override
    public void onLoadComplete() {
        // Without anchor data no welcome message is built; otherwise the anchor's name goes into
        // MsgHelper's welcome message, which is passed to newMessage.
        if (getCurrAnchorData() == null)
            return;
        newMessage(MsgHelper.processWelcomeMsg(getCurrAnchorData().getUname()));
    }

    @Override
    public void flushPending() {
        super.flushPending();
    	// Pending messages are moved into the list only when there are some, which avoids a redraw
    	// with nothing new.
    	if(pendingMessages.size()>0){
    		appendMessage(null);
    	}

    }

    /**
     * Returns the condition unchanged, so callers can write if (guardWithToast(...)) return; the
     * toast shows only when the condition is true.
     */
    private boolean guardWithToast(boolean condition, String msg) {
        if (condition) {
            showToast(msg);
        }
        return condition;
    }
}
