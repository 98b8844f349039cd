/*
 * Drives CalculatorActivity's four calculator tabs through the ViewPager and checks their results
 * against doses worked out by hand. tab() shows one page and finds its fragment's view. type(),
 * choose() and text() fill fields, pick from the list dialogs and read results with spaces
 * collapsed. The first test opens the screen from the dashboard and checks that the stub server
 * counted a view of each calculator for the user. The others launch the screen directly and check
 * the results for hectares, acres and units, and the errors when input is missing.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvovel.fragment.FertilizerFragment;
import com.dalvovel.fragment.PlantPopulationFragment;
import com.dalvovel.fragment.SeedRateFragment;
import com.dalvovel.fragment.WettablePowdersFragment;
import com.dalvovel.stubserver.ToolsModels;
import com.dalvovel.utils.SharedPreferencesDalvoVel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The farm calculators: CalculatorActivity from the dashboard tile "krushiCalculator", its four
 * tabs. Results worked out by hand are in the comments.
 */
public class CalculatorTest extends AppTest {

    /**
     * Kept in pager order, so TABS[i] is the fragment class on page i.
     */
    private static final Class<?>[] TABS = {FertilizerFragment.class, PlantPopulationFragment.class,
            SeedRateFragment.class, WettablePowdersFragment.class};

    /** Shows tab i and returns its calculator's view. */
    private static View tab(CalculatorActivity calculators, int i) {
        ((ViewPager) calculators.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        // Gives the pager time to create the page's fragment before the fragment manager is
        // searched.
        Flow.advance(10);
        for (Fragment fragment : calculators.getSupportFragmentManager().getFragments()) {
            // The manager also holds the neighbouring pages the pager keeps, so the fragment is
            // matched by class, not by position.
            if (TABS[i].isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + i);
    }

    private static void type(View calculator, int id, String text) {
        ((EditText) calculator.findViewById(id)).setText(text);
    }

    /** The text of the view with single spaces. */
    private static String text(View calculator, int id) {
        // Collapses line breaks and runs of spaces, so a result written on several lines compares
        // as "160000 2 hectare".
        return ((TextView) calculator.findViewById(id)).getText().toString().replaceAll("\\s+", " ").trim();
    }

    /** Opens the product (or unit) list of the view and picks the entry at the position. */
    private static void choose(View calculator, int id, int position) {
        calculator.findViewById(id).performClick();
        AdapterView<?> list = ToolsFlow.dialog().findViewById(R.id.lv_user_list);
        // The adapter's own view for the row is passed, so the item listener gets a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void calculatorsOpenFromTheDashboardAndWorkOutFertilizerDoses() throws Exception {
        DashboardActivity dashboard = Flow.signUp("9870000301");
        Flow.openTile(dashboard, "krushiCalculator");
        CalculatorActivity calculators = Flow.follow(CalculatorActivity.class);
        // Showing each tab once, last to first, makes every calculator the current page at least
        // once before requestsDone waits.
        for (int i = TABS.length - 1; i >= 0; i--) {
            tab(calculators, i);
        }
        ToolsFlow.requestsDone();
        String user = SharedPreferencesDalvoVel.getString("uId", "");
        for (String calculatorType : new String[]{"1", "2", "3", "4"}) {
            // One seen count is kept under the same key for each of the four calculator types,
            // tied to this user.
            assertTrue(Flow.server().store().counters().seen(ToolsModels.CALCULATOR + "3", calculatorType, user));
        }

        // N 100, P 50, K 60 kg per hectare on 2 hectares, with DAP, urea and muriate of potash
        View fertilizer = tab(calculators, 0);
        type(fertilizer, R.id.edt_value_N, "100");
        type(fertilizer, R.id.edt_value_P, "50");
        type(fertilizer, R.id.edt_value_K, "60");
        type(fertilizer, R.id.edt_area_field, "2");
        fertilizer.findViewById(R.id.lr_combination).performClick();
        // Entry 4 of the NPK list is DAP, as the name shown below confirms.
        choose(fertilizer, R.id.tv_NPK_fertilizer, 4);
        choose(fertilizer, R.id.tv_phosphate_fertilizer, 0);
        choose(fertilizer, R.id.tv_potassic_fertilizer, 0);
        fertilizer.findViewById(R.id.lr_combination_2).performClick();

        // DAP: 50 x 2.17 = 108.5, which brings 0.18 x 108.5 = 19.53 N; per acre 108.5 / 2.47 = 43.93
        assertEquals("DAP (18:46:0)", text(fertilizer, R.id.tv_result_fertilizername_2));
        // The two-area figure is the per-hectare dose doubled: 108.5 x 2 = 217.
        assertEquals("108.5 kg / hectare OR 217 kg / 2 hectare", text(fertilizer, R.id.tv_result_fertilizer_persantage_2));
        // 108.5 / 2.47 = 43.927 per acre, and 43.927 x 2 = 87.85, doubled before rounding.
        assertEquals("43.93 kg / acre OR 87.85 kg / 2 acre", text(fertilizer, R.id.tv_final_fertilizer_result_2));
        // urea: (100 - 19.53) x 2.17 = 174.62; muriate of potash: 60 x 1.67 = 100.2
        assertEquals("174.62 kg / hectare OR 349.24 kg / 2 hectare", text(fertilizer, R.id.tv_result_fertilizer_persantage));
        // Urea is 174.62 x 2 = 349.24, and potash 100.2 x 2 = 200.4 for the two hectares.
        assertEquals("100.2 kg / hectare OR 200.4 kg / 2 hectare", text(fertilizer, R.id.tv_result_fertilizer_persantage_3));
    }

    @Test
    public void fertilizerInAcresAndGramsGivesThePerHectareDoseToo() {
        CalculatorActivity calculators = Flow.launch(CalculatorActivity.class, new Intent());
        View fertilizer = tab(calculators, 0);
        type(fertilizer, R.id.edt_value_P, "40");
        type(fertilizer, R.id.edt_area_field, "2");
        fertilizer.findViewById(R.id.rb_acres).performClick();
        // Unit entry 1 is grams, as the "g" in the results shows.
        choose(fertilizer, R.id.tv_megerment, 1);
        fertilizer.findViewById(R.id.lr_combination).performClick();
        choose(fertilizer, R.id.tv_NPK_fertilizer, 4);
        fertilizer.findViewById(R.id.lr_combination_2).performClick();

        // DAP: 40 x 2.17 = 86.8 g per acre; per hectare 86.8 x 2.47 = 214.4
        assertEquals("86.8 g / acre OR 173.6 g / 2 acre", text(fertilizer, R.id.tv_result_fertilizer_persantage_2));
        // 86.8 x 2.47 = 214.396, shown as 214.4. The 2-acre figure 428.79 comes from the unrounded
        // 214.396 x 2 = 428.792, not from 214.4 x 2.
        assertEquals("214.4 g / hectare OR 428.79 g / 2 hectare", text(fertilizer, R.id.tv_final_fertilizer_result_2));
    }

    @Test
    public void fertilizerAsksForTheAreaAndOneNutrient() {
        CalculatorActivity calculators = Flow.launch(CalculatorActivity.class, new Intent());
        View fertilizer = tab(calculators, 0);
        type(fertilizer, R.id.edt_value_N, "100");
        fertilizer.findViewById(R.id.lr_combination).performClick();
        // With nutrients but no area, the area field gets the error and the nutrient section stays
        // shown.
        assertEquals("Select area of field", ((EditText) fertilizer.findViewById(R.id.edt_area_field)).getError().toString());
        assertEquals(View.VISIBLE, fertilizer.findViewById(R.id.ll_add_nutrient).getVisibility());

        type(fertilizer, R.id.edt_value_N, "");
        type(fertilizer, R.id.edt_area_field, "2");
        fertilizer.findViewById(R.id.lr_combination).performClick();
        // With an area but no nutrient, a toast is shown instead and the ratio section stays
        // hidden.
        assertEquals("Select at least one field", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fertilizer.findViewById(R.id.ll_nutrient_ratio).getVisibility());
    }

    @Test
    public void plantPopulationTakesSpacingsInMetresOrCentimetres() {
        CalculatorActivity calculators = Flow.launch(CalculatorActivity.class, new Intent());
        View plants = tab(calculators, 1);
        type(plants, R.id.edt_area_field, "2");
        plants.findViewById(R.id.lr_combination).performClick();
        // Only the area is given, so the spacings are missing and no result card is shown.
        assertEquals("Please enter all field", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, plants.findViewById(R.id.cv_result).getVisibility());

        // 0.5 m x 0.25 m: 10000 / 0.125 = 80000 plants per hectare, 160000 on 2 hectares
        type(plants, R.id.edt_row_to_row, "0.5");
        type(plants, R.id.edt_plant_plant, "0.25");
        plants.findViewById(R.id.lr_combination).performClick();
        assertEquals("160000 2 hectare", text(plants, R.id.tv_result));
        assertEquals("80000 hectare", text(plants, R.id.tv_plan_per));

        // 0.5 m x 25 cm is the same spacing
        plants.findViewById(R.id.rb_semi_plant).performClick();
        // With the plant spacing in centimetres, 25 cm counts as 0.25 m and gives the same 160000.
        type(plants, R.id.edt_plant_plant, "25");
        plants.findViewById(R.id.lr_combination).performClick();
        assertEquals("160000 2 hectare", text(plants, R.id.tv_result));

        // 50 cm x 25 cm on 2 acres of 4050 m2: 4050 / 0.125 = 32400 per acre
        plants.findViewById(R.id.rb_semi).performClick();
        type(plants, R.id.edt_row_to_row, "50");
        plants.findViewById(R.id.rb_acres).performClick();
        plants.findViewById(R.id.lr_combination).performClick();
        // 32400 per acre x 2 acres = 64800.
        assertEquals("64800 2 acre", text(plants, R.id.tv_result));
        assertEquals("32400 acre", text(plants, R.id.tv_plan_per));
    }

    @Test
    public void seedRequirementForHectaresOrAcres() {
        CalculatorActivity calculators = Flow.launch(CalculatorActivity.class, new Intent());
        View seed = tab(calculators, 2);
        type(seed, R.id.edt_seed, "2");
        seed.findViewById(R.id.lr_combination).performClick();
        // Only the area is given, so the seed rate is missing and the result stays hidden.
        assertEquals("Please enter value in field", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, seed.findViewById(R.id.cv_result).getVisibility());

        // 2 hectares at 50 per hectare
        type(seed, R.id.edt_seed_rate, "50");
        seed.findViewById(R.id.lr_combination).performClick();
        // In the default gram unit, 2 hectares x 50 = 100.
        assertEquals("100 gm / 2 hectare", text(seed, R.id.tv_result));
        assertEquals("50 gm / hectare", text(seed, R.id.tv_result_2));

        // 2 acres = 2 / 2.47 hectares: x 50 = 40.49 kg, 20.24 kg per acre
        seed.findViewById(R.id.rb_acres).performClick();
        seed.findViewById(R.id.rb_kilogram).performClick();
        seed.findViewById(R.id.lr_combination).performClick();
        // 2 / 2.47 = 0.8097 hectares x 50 = 40.486, and per acre 40.486 / 2 = 20.243, shown as
        // 40.49 and 20.24.
        assertEquals("40.49 kg / 2 acre", text(seed, R.id.tv_result));
        assertEquals("20.24 kg / acre", text(seed, R.id.tv_result_2));
    }

    @Test
    public void wettablePowderDoseForHectaresOrAcres() {
        CalculatorActivity calculators = Flow.launch(CalculatorActivity.class, new Intent());
        View powder = tab(calculators, 3);
        type(powder, R.id.edt_spry_volume, "500");
        type(powder, R.id.edt_desired, "0.2");
        type(powder, R.id.edt_comm_product, "50");
        powder.findViewById(R.id.lr_combination).performClick();
        // The area is still empty, so nothing is worked out.
        assertEquals("Please enter value in field", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, powder.findViewById(R.id.cv_result).getVisibility());

        // the app's own formula in its default language: 50 / 10 x 500 x 0.2 = 500 per hectare
        type(powder, R.id.edt_area_field, "3");
        powder.findViewById(R.id.lr_combination).performClick();
        // 500 per hectare x 3 hectares = 1500, and per acre 500 / 2.47 = 202.43.
        assertEquals("1500 gm or ml per 3 hectare", text(powder, R.id.tv_result));
        assertEquals("500 gm or ml per hectare", text(powder, R.id.tv_result_2));
        assertEquals("202.43 gm or ml per acre", text(powder, R.id.tv_result_3));

        powder.findViewById(R.id.rb_acres).performClick();
        powder.findViewById(R.id.lr_combination).performClick();
        assertEquals("1500 gm or ml per 3 acre", text(powder, R.id.tv_result));
        // In acres, 500 per acre x 3 = 1500, and the other unit's line shows 500 x 2.47 = 1235 per
        // hectare.
        assertEquals("1235 gm or ml per hectare", text(powder, R.id.tv_result_3));
    }
}
