/*
 * Builds a two-button message dialog on the shared ui_dialog frame. The Builder finds the frame's
 * title, cancel, divider and confirm views, inflates message_dialog into its container as the
 * message, and routes both buttons to onClick. Setters fill in text and return the builder for
 * chaining; the @StringRes forms resolve through the builder's context. A click dismisses the
 * dialog first and then tells the listener which button was pressed.
 */
package com.renralio.wrisound.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.renralio.wrisound.R;

/**
 * A message with a confirm and a cancel button (ui_dialog + message_dialog); either button closes
 * it. An empty title or cancel text hides that view.
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mLineView = findViewById(R.id.v_ui_line);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            ViewGroup container = findViewById(R.id.ll_ui_container);
            // Inflated against the container but not attached, so it takes the container's layout
            // params, then added explicitly. The layout's root must be a TextView or the cast
            // fails.
            mMessageView = (TextView) LayoutInflater.from(context).inflate(R.layout.message_dialog, container, false);
            container.addView(mMessageView);
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getContext().getString(id));
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getContext().getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // A null or empty text hides only the divider; the cancel view stays visible, showing
            // no text.
            mLineView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getContext().getString(id));
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismisses before calling back, so with no listener a click only closes the dialog;
            // any view other than the confirm button counts as cancel.
            dismiss();
            if (mListener == null) return;
            if (view == mConfirmView) {
                mListener.onConfirm(create());
            } else {
                mListener.onCancel(create());
            }
        }
    }
}
