// Stand-in for CountdownView 2.x (cn.iwgang.countdownview): not the library, a small working replacement
// written from this app's calls.
package cn.iwgang.countdownview;

/**
 * Display settings applied to a running CountdownView with {@link CountdownView#dynamicShow}.
 */
public class DynamicConfig {

    final Integer suffixTextColor;
    final BackgroundInfo backgroundInfo;

    private DynamicConfig(Builder builder) {
        this.suffixTextColor = builder.suffixTextColor;
        this.backgroundInfo = builder.backgroundInfo;
    }

    public static class Builder {
        private Integer suffixTextColor;
        private BackgroundInfo backgroundInfo;

        /** Colour of the separators between the time parts. */
        public Builder setSuffixTextColor(int suffixTextColor) {
            this.suffixTextColor = suffixTextColor;
            return this;
        }

        /** Background behind each time part. */
        public Builder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            this.backgroundInfo = backgroundInfo;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }

    public static class BackgroundInfo {
        Integer color;

        public BackgroundInfo setColor(Integer color) {
            this.color = color;
            return this;
        }
    }
}
