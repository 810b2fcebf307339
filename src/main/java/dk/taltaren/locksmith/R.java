package dk.taltaren.locksmith;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_down = 2130772032;
        public static final int slide_up = 2130772033;

        private anim() {
        }
    }

    public static final class color {
        public static final int card_background = 2131099718;
        public static final int fingerprint_error = 2131099789;
        public static final int fingerprint_help = 2131099790;
        public static final int fingerprint_normal = 2131099791;
        public static final int fingerprint_success = 2131099792;
        public static final int gray = 2131099834;
        public static final int text_error = 2131100631;
        public static final int text_hint = 2131100632;
        public static final int text_normal = 2131100633;
        public static final int text_success = 2131100635;
        public static final int text_warn = 2131100636;
        public static final int white = 2131100662;

        private color() {
        }
    }

    public static final class dimen {
        public static final int margin_large = 2131165728;
        public static final int margin_medium = 2131165729;
        public static final int margin_normal = 2131165730;
        public static final int margin_small = 2131165731;
        public static final int padding_large = 2131166039;
        public static final int padding_medium = 2131166040;
        public static final int padding_normal = 2131166041;
        public static final int padding_small = 2131166042;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_card = 2131230866;
        public static final int background_circle = 2131230867;
        public static final int background_circle_small = 2131230868;
        public static final int ic_fingerprint_white_24dp = 2131230999;
        public static final int ic_lock_black_24dp = 2131231017;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialogFragmentBtnCancel = 2131362352;
        public static final int dialogFragmentIvFingerprint = 2131362353;
        public static final int dialogFragmentIvHeader = 2131362354;
        public static final int dialogFragmentMainContainer = 2131362355;
        public static final int dialogFragmentRootContainer = 2131362356;
        public static final int dialogFragmentTvDescription = 2131362357;
        public static final int dialogFragmentTvMessage = 2131362358;
        public static final int dialogFragmentTvSubtitle = 2131362359;
        public static final int dialogFragmentTvTitle = 2131362360;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_fingerprint = 2131558752;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017183;
        public static final int description_fingerprint_icon = 2132017230;
        public static final int fingerprint_description = 2132017249;
        public static final int fingerprint_hint = 2132017256;
        public static final int fingerprint_success = 2132017258;

        private string() {
        }
    }

    public static final class style {
        public static final int FingerprintDialogDescription = 2132083021;
        public static final int FingerprintDialogError = 2132083022;
        public static final int FingerprintDialogSubtitle = 2132083023;
        public static final int FingerprintDialogSuccess = 2132083024;
        public static final int FingerprintDialogTitle = 2132083025;
        public static final int FingerprintDialogWarn = 2132083026;

        private style() {
        }
    }
}
