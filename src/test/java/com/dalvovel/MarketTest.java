package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Market (mandi) prices: MandiBhavActivity from the dashboard tile "marketPrice". */
public class MarketTest extends AppTest {

    /** Signs up in Pune, opens the market prices from the dashboard and picks the district Pune. */
    private static MandiBhavActivity openInPune(String mobileNo) throws Exception {
        DashboardActivity dashboard = ToolsFlow.signUpIn(mobileNo, "marketPrice", "14", "1406");
        Flow.openTile(dashboard, "marketPrice");
        MandiBhavActivity mandi = Flow.follow(MandiBhavActivity.class);
        // the first tap loads the districts of the profile's state, the second shows them
        Flow.tap(mandi, R.id.tv_select_district);
        ToolsFlow.requestsDone();
        Flow.tap(mandi, R.id.tv_select_district);
        ToolsFlow.pick(ToolsFlow.dialog().findViewById(R.id.rl_countryCode), "Pune");
        return mandi;
    }

    /** Picks the commodity in the commodity dialog that picking the district opened; waits for its prices. */
    private static void pickCommodity(MandiBhavActivity mandi, String name) {
        ToolsFlow.pick(ToolsFlow.dialog().findViewById(R.id.gv_commodity_list), name);
        ToolsFlow.requestsDone();
    }

    /** Sets a day of November 2024 in the date picker the view opens; waits for the prices. */
    private static void pickDate(MandiBhavActivity mandi, int view, int day) {
        Flow.tap(mandi, view);
        DatePickerDialog picker = (DatePickerDialog) ToolsFlow.dialog();
        picker.updateDate(2024, 10, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ToolsFlow.requestsDone();
    }

    /** The y values of the chart's data set i. */
    private static List<Float> values(Chart<?> chart, int set) {
        IDataSet<?> data = chart.getData().getDataSetByIndex(set);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < data.getEntryCount(); i++) {
            values.add(data.getEntryForIndex(i).getY());
        }
        return values;
    }

    private static List<Float> floats(float... values) {
        List<Float> list = new ArrayList<>();
        for (float v : values) {
            list.add(v);
        }
        return list;
    }

    @Test
    public void pricesOfACommodityInTheDistrictsMarketsOnTheLatestDay() throws Exception {
        MandiBhavActivity mandi = openInPune("9870000101");
        pickCommodity(mandi, "Onion");

        // the latest arrival day up to the one asked; Manchar had no onion that day
        assertEquals("29/11/2024", ((TextView) mandi.findViewById(R.id.tv_select_date)).getText().toString());
        RecyclerView markets = mandi.findViewById(R.id.rv_commodity_list);
        assertEquals(List.of("Pune (Gultekdi)\n3200\n4900\n", "Pimpri\n3100\n4600\n"), ToolsFlow.rows(markets));
        Chart<?> bars = mandi.findViewById(R.id.mplanchart);
        assertEquals(floats(4900, 4600), values(bars, 0));
        assertEquals("Pimpri", bars.getXAxis().getFormattedLabel(1));

        // another day: the prices of the latest arrival day up to it
        pickDate(mandi, R.id.tv_select_date, 26);
        assertEquals(List.of("Pune (Gultekdi)\n3000\n4600\n", "Manchar\n2600\n4100\n"), ToolsFlow.rows(markets));
        assertEquals(floats(4600, 4100), values(bars, 0));
        assertFalse(Flow.listensAfterLeaving(mandi));
    }

    @Test
    public void priceTrendOfAMarketOverTheDays() throws Exception {
        MandiBhavActivity mandi = openInPune("9870000102");
        pickCommodity(mandi, "Onion");

        // the district's first market, the week up to the latest arrival day
        Chart<?> minMax = mandi.findViewById(R.id.linechart);
        Chart<?> modal = mandi.findViewById(R.id.lineChart2);
        assertEquals(View.VISIBLE, mandi.findViewById(R.id.ll_min_max).getVisibility());
        assertEquals("Pune (Gultekdi)", ((TextView) mandi.findViewById(R.id.tv_commodity_market_list)).getText().toString());
        assertEquals(floats(4600, 4700, 4800, 4600, 4500, 4700, 4900), values(minMax, 0));
        assertEquals(floats(2900, 3000, 3100, 3000, 2900, 3000, 3200), values(minMax, 1));
        assertEquals(floats(3900, 4000, 4100, 4000, 3900, 4000, 4200), values(modal, 0));
        assertEquals("22-11-2024", minMax.getXAxis().getFormattedLabel(0));

        // another market, a later start, then a week ending on another day
        Flow.tap(mandi, R.id.tv_commodity_market_list);
        ToolsFlow.pick(ToolsFlow.dialog().findViewById(R.id.rl_countryCode), "Manchar");
        ToolsFlow.requestsDone();
        assertEquals(floats(4000, 4100, 4200), values(minMax, 0));
        pickDate(mandi, R.id.tv_start_date, 27);
        assertEquals(floats(4200), values(minMax, 0));
        pickDate(mandi, R.id.tv_end_date, 26);
        assertEquals("19/11/2024", ((TextView) mandi.findViewById(R.id.tv_start_date)).getText().toString());
        assertEquals(floats(3300, 3400), values(modal, 0));
        assertEquals("26-11-2024", modal.getXAxis().getFormattedLabel(1));

        // a week with no arrivals in that market
        pickDate(mandi, R.id.tv_end_date, 21);
        assertEquals(View.GONE, mandi.findViewById(R.id.ll_min_max).getVisibility());
        assertEquals(View.VISIBLE, mandi.findViewById(R.id.tv_bajar_no_data_message).getVisibility());
    }

    @Test
    public void eachPickerSearchesAndReloadsItsOwnList() throws Exception {
        DashboardActivity dashboard = ToolsFlow.signUpIn("9870000103", "marketPrice", "14", "1406");
        Flow.openTile(dashboard, "marketPrice");
        MandiBhavActivity mandi = Flow.follow(MandiBhavActivity.class);
        Flow.tap(mandi, R.id.tv_select_district);
        ToolsFlow.requestsDone();
        Flow.tap(mandi, R.id.tv_select_district);

        // districts: the search keeps the names starting with the text; clearing it shows the
        // districts of the state again
        Dialog districts = ToolsFlow.dialog();
        AdapterView<?> districtList = districts.findViewById(R.id.rl_countryCode);
        SearchView search = districts.findViewById(R.id.sv_country_name);
        search.setQuery("Na", false);
        assertEquals(List.of("1404\nNagpur\n", "1405\nNashik\n"), ToolsFlow.rows(districtList));
        search.findViewById(R.id.search_close_btn).performClick();
        ToolsFlow.requestsDone();
        assertEquals(7, districtList.getAdapter().getCount());
        assertEquals("1406\nPune\n", ToolsFlow.rows(districtList).get(5));

        // commodities: the dialog opens before the district's commodities arrive
        ToolsFlow.pick(districtList, "Pune");
        Dialog commodities = ToolsFlow.dialog();
        AdapterView<?> grid = commodities.findViewById(R.id.gv_commodity_list);
        Flow.waitFor(() -> grid.getAdapter().getCount() > 0, "the commodities");
        SearchView commoditySearch = commodities.findViewById(R.id.sv_commodity_name);
        commoditySearch.setQuery("to", false);
        assertEquals(List.of("Tomato\n"), ToolsFlow.rows(grid));
        commoditySearch.setQuery("", false);
        assertEquals(List.of("Onion\n", "Potato\n", "Tomato\n"), ToolsFlow.rows(grid));
        commodities.dismiss();

        // market yards
        Flow.tap(mandi, R.id.tv_commodity_market_list);
        Dialog markets = ToolsFlow.dialog();
        AdapterView<?> marketList = markets.findViewById(R.id.rl_countryCode);
        Flow.waitFor(() -> marketList.getAdapter() != null && marketList.getAdapter().getCount() > 1, "the markets");
        ((SearchView) markets.findViewById(R.id.sv_country_name)).setQuery("pi", false);
        assertEquals(List.of("Pimpri\n"), ToolsFlow.rows(marketList));
        markets.dismiss();

        // after a search and a pick, the picker reopens with every name
        Flow.tap(mandi, R.id.tv_select_district);
        Dialog again = ToolsFlow.dialog();
        ((SearchView) again.findViewById(R.id.sv_country_name)).setQuery("Na", false);
        ToolsFlow.pick(again.findViewById(R.id.rl_countryCode), "Nashik");
        ToolsFlow.dialog().dismiss();
        Flow.tap(mandi, R.id.tv_select_district);
        assertEquals(7, ((AdapterView<?>) ToolsFlow.dialog().findViewById(R.id.rl_countryCode)).getAdapter().getCount());
    }
}
