package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130968967;
        public static final int fastScrollHorizontalThumbDrawable = 2130968968;
        public static final int fastScrollHorizontalTrackDrawable = 2130968969;
        public static final int fastScrollVerticalThumbDrawable = 2130968970;
        public static final int fastScrollVerticalTrackDrawable = 2130968971;
        public static final int layoutManager = 2130969103;
        public static final int recyclerViewStyle = 2130969397;
        public static final int reverseLayout = 2130969403;
        public static final int spanCount = 2130969514;
        public static final int stackFromEnd = 2130969585;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165716;
        public static final int fastscroll_margin = 2131165717;
        public static final int fastscroll_minimum_range = 2131165718;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165727;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165728;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165729;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296520;

        private id() {
        }
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130969103, 2130969403, 2130969514, 2130969585};

        private styleable() {
        }
    }
}
