/*
 * Computes a completeness score for a demand being published, from a map of field values. getScore
 * adds one component for each key present, and absent keys add nothing. Several components depend
 * on the static category id set through setRootCategoryId. That id is shared by every caller and
 * keeps its value between calls, so it must be set before scoring. The fabric-only fields score
 * zero for any other category.
 */
package lsw.app.buyer.demand.publish;

import android.text.TextUtils;

import java.util.Map;

public class PublishScore {
    private static final int TYPE_FABRIC = 1;
    private static final int TYPE_ACCESSORIES = 2;
    /**
     * Defaults to TYPE_FABRIC; any id other than the two constants gives zero for every
     * category-dependent component.
     */
    private static int mRootCategoryId = 1;

    static void setRootCategoryId(int type) {
        mRootCategoryId = type;
    }

    /**
     * Each value must have the type it is cast to, or a ClassCastException is thrown. Example for
     * fabric: 3 images (16), a non-empty price (10), sample true (20) and a 15-character
     * description (5) add up to 51.
     */
    static int getScore(Map<String, Object> scoreMap) {
        int score = 0;

        if (scoreMap.containsKey("imageNumber")) {
            int imageNumberValue = (int) scoreMap.get("imageNumber");
            score += imageScore(imageNumberValue);
        }

        if (scoreMap.containsKey("purchaseQty")) {
            // The unit is read whenever purchaseQty is present, so the two keys must be supplied
            // together.
            String purchaseQtyUnitValue = (String) scoreMap.get("purchaseQtyUnit");
            int purchaseQtyValue = (int) scoreMap.get("purchaseQty");
            score += purchaseQtyScore(purchaseQtyValue, purchaseQtyUnitValue);
        }

        if (scoreMap.containsKey("price")) {
            String priceValue = (String) scoreMap.get("price");
            score += priceScore(priceValue);
        }

        if (scoreMap.containsKey("allowCall")) {
            boolean allowCallValue = (boolean) scoreMap.get("allowCall");
            score += allowCallScore(allowCallValue);
        }

        if (scoreMap.containsKey("sample")) {
            boolean sampleValue = (boolean) scoreMap.get("sample");
            score += sampleScore(sampleValue);
        }

        if (scoreMap.containsKey("fabricComposition")) {
            String fabricCompositionValue = (String) scoreMap.get("fabricComposition");
            score += fabricCompositionScore(fabricCompositionValue);
        }

        if (scoreMap.containsKey("specifications")) {
            String specificationsValue = (String) scoreMap.get("specifications");
            score += specificationsScore(specificationsValue);
        }

        if (scoreMap.containsKey("fabricWeight")) {
            String fabricWeightValue = (String) scoreMap.get("fabricWeight");
            score += fabricWeightScore(fabricWeightValue);
        }

        if (scoreMap.containsKey("fabricWidth")) {
            String fabricWidthValue = (String) scoreMap.get("fabricWidth");
            score += fabricWidthScore(fabricWidthValue);
        }

        if (scoreMap.containsKey("description")) {
            String descriptionValue = (String) scoreMap.get("description");
            score += descriptionScore(descriptionValue);
        }

        if (scoreMap.containsKey("productName")) {
            String descriptionValue = (String) scoreMap.get("productName");
            score += productName(descriptionValue);
        }
        return score;
    }

    private static int imageScore(int num) {
        int result;
        // The score rises with the image count up to four: one gives 5, two gives 8, three gives
        // 16, four gives 20; zero, negative or more than four images score 0.
        switch (num) {
            case 1:
                result = 5;
                break;
            case 2:
                result = 8;
                break;
            case 3:
                result = 16;
                break;
            case 4:
                result = 20;
                break;
            default:
                result = 0;
        }
        return result;
    }

    private static int purchaseQtyScore(int purchaseQty, String purchaseQtyUnit) {
        int result = 0;
        // Each of the nine unit labels has its own threshold, and reaching it earns 5. The third
        // label needs only 10, so 12 there scores 5, while 999 under the first label scores 0; an
        // unlisted unit scores 0.
        switch (purchaseQtyUnit) {
            case "米":
                if (purchaseQty >= 1000) result = 5;
                break;
            case "码":
                if (purchaseQty >= 1000) result = 5;
                break;
            case "卷":
                if (purchaseQty >= 10) result = 5;
                break;
            case "副":
                if (purchaseQty >= 2000) result = 5;
                break;
            case "个":
                if (purchaseQty >= 1000) result = 5;
                break;
            case "条":
                if (purchaseQty >= 1000) result = 5;
                break;
            case "千克":
                if (purchaseQty >= 500) result = 5;
                break;
            case "英尺²":
                if (purchaseQty >= 10000) result = 5;
                break;
            case "米²":
                if (purchaseQty >= 1000) result = 5;
                break;
        }
        return result;
    }

    private static int priceScore(String price) {
        int score = 0;
        // Any non-empty price text earns 10; the price value itself is not parsed.
        if (!TextUtils.isEmpty(price)) score = 10;
        return score;
    }

    private static int allowCallScore(boolean allowCall) {
        int score = 0;
        if (allowCall) score = 5;
        return score;
    }

    private static int sampleScore(boolean sample) {
        int score = 0;
        // Offering samples earns 20, as much as four images.
        if (sample) score = 20;
        return score;
    }

    private static int fabricCompositionScore(String value) {
        int score = 0;
        // Counts only for fabric demands; accessories get 0 even when the value is filled in.
        if (!TextUtils.isEmpty(value) && value.length() > 0 && mRootCategoryId == TYPE_FABRIC) {
            score = 8;
        }
        return score;
    }

    private static int specificationsScore(String value) {
        int score = 0;
        if (TextUtils.isEmpty(value) || value.length() == 0) {
            return score;
        }
        // Specifications weigh far more for accessories (15) than for fabric (2); other ids give
        // 0.
        if (mRootCategoryId == TYPE_FABRIC) {
            score = 2;
        } else if (mRootCategoryId == TYPE_ACCESSORIES) {
            score = 15;
        }
        return score;
    }

    private static int fabricWeightScore(String value) {
        int score = 0;
        if (!TextUtils.isEmpty(value) && value.length() > 0 && mRootCategoryId == TYPE_FABRIC) {
            score = 8;
        }
        return score;
    }

    private static int fabricWidthScore(String value) {
        int score = 0;
        if (!TextUtils.isEmpty(value) && value.length() > 0 && mRootCategoryId == TYPE_FABRIC) {
            score = 2;
        }
        return score;
    }

    private static int productName(String value) {
        int score = 0;
        if (TextUtils.isEmpty(value))
            return score;
        // The product name gives 10 for fabric and 15 for accessories; other ids give 0.
        if (mRootCategoryId == TYPE_FABRIC) {
            score = 10;
        } else if (mRootCategoryId == TYPE_ACCESSORIES) {
            score = 15;
        }
        return score;
    }

    private static int descriptionScore(String description) {
        // Length bands: under 10 gives 0, 10 through 20 gives 5, above 20 gives 10. For example,
        // 20 characters scores 5 and 21 scores 10. The description must not be null.
        int des = description.length();
        int score = 0;
        if (des < 10) score = 0;
        if (des >= 10 && des <= 20) score = 5;
        if (des > 20) score = 10;
        return score;
    }
}
