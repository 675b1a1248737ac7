/*
 * Checks TemplateChildVM's tag and page loaders against the backend data in BackendStandIn. Each
 * loader returns LiveData. get() observes it forever and waits for a first value, using the NONE
 * sentinel so a delivered null is told apart from no value at all. tags() and page() reduce
 * results to short strings, either space-separated tag ids or a count with first..last ids, so one
 * assertEquals covers a whole list. Failures come from marking a route with a refuse reason or
 * removing it. Tag loaders must then emit nothing, while page loaders must emit null.
 */
package com.fenvorix.xiuyan.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.evletor.sdk.entity.NetPageResponse;
import com.fenvorix.backend.BackendStandIn;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TemplateChildVMTest extends AppTestBase {
    /**
     * Sentinel distinct from every emitted value, including null.
     */
    private static final Object NONE = new Object();
    private final TemplateChildVM vm = new TemplateChildVM(RuntimeEnvironment.getApplication());

    @After
    public void resetRx() {
        // Undoes the trampoline io scheduler set in the failure test so later tests get the normal
        // scheduler.
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(LiveData<T> d) {
        Object[] v = {NONE};
        d.observeForever(x -> v[0] = x);
        await(() -> v[0] != NONE);
        return (T) v[0];
    }

    private static String tags(LiveData<List<FindTypeBean>> d) {
        StringBuilder s = new StringBuilder();
        for (FindTypeBean t : get(d)) s.append(t.getId()).append(' ');
        return s.toString().trim();
    }

    private static String page(LiveData<? extends NetPageResponse<?>> d) {
        JsonArray a = new Gson().toJsonTree(get(d).getDataList()).getAsJsonArray();
        // Gson turns any item type into JSON so its id can be read; e.g. 20 items from tt1-1 to
        // tt1-20 give "20:tt1-1..tt1-20", and an empty list gives "0".
        return a.size() == 0 ? "0" : a.size() + ":" + id(a, 0) + ".." + id(a, a.size() - 1);
    }

    private static String id(JsonArray a, int i) {
        return a.get(i).getAsJsonObject().get("id").getAsString();
    }

    private static void grow(String key, String tag, String... kv) {
        // Appends 20 items, ids tag-6 to tag-25, with kv giving extra field pairs such as tagId
        // and typeId; the page results below show each list then ends at tag-25.
        for (int i = 6; i <= 25; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", tag + "-" + i);
            for (int k = 0; k < kv.length; k += 2) o.addProperty(kv[k], kv[k + 1]);
            BackendStandIn.data().getAsJsonArray(key).add(o);
        }
    }

    private static JsonObject route(String path) {
        return BackendStandIn.data().getAsJsonObject("routes").getAsJsonObject(path);
    }

    @Test
    public void tagLoadersEmitTheTagsOfWhatWasSent() {
        assertEquals("tt1 tt2", tags(vm.getTabList("1")));
        assertEquals("tt3", tags(vm.getTabList("2")));
        assertEquals("v1 v2", tags(vm.getVideoTabList()));
        assertEquals("p1 p2", tags(vm.getImgTabList()));
        assertEquals("bg1 bg2 bg3", tags(vm.getBgTabList()));
    }

    @Test
    public void pageLoadersPageByTheirSize() {
        grow("templates", "tt1", "tagId", "tt1", "typeId", "1");
        grow("pictures", "p1", "typeId", "p1");
        // Templates and pictures page by 20, so 25 items give 20 then 5. Videos page by 30, so 32
        // give 30 then 2. Backgrounds page by 20, so 26 give 20 then 6.
        assertEquals("20:tt1-1..tt1-20", page(vm.getQueryList("tt1", "1", 1)));
        assertEquals("5:tt1-21..tt1-25", page(vm.getQueryList("tt1", "1", 2)));
        // Type 2 holds no tt1 templates, so the page is empty.
        assertEquals("0", page(vm.getQueryList("tt1", "2", 1)));
        assertEquals("5:p1-21..p1-25", page(vm.getQueryImgList("p1", 2)));
        assertEquals("0", page(vm.getQueryImgList("p1", 3)));
        assertEquals("30:v1-1..v1-30", page(vm.getQueryList("v1", 1)));
        assertEquals("2:v1-31..v1-32", page(vm.getQueryList("v1", 2)));
        assertEquals("3:v2-1..v2-3", page(vm.getQueryList("v2", 1)));
        assertEquals("20:bg1-1..bg1-20", page(vm.getQueryBgList("bg1", 1)));
        assertEquals("6:bg1-21..bg1-26", page(vm.getQueryBgList("bg1", 2)));
        assertEquals("0", page(vm.getQueryBgList("bg3", 1)));
    }

    @Test
    public void failuresAreSilentForTagsAndNullForPages() {
        // Runs io work on the calling thread so these calls settle before idle() and the
        // isInitialized check.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Type 9 has no tags; like the failures below, it must leave the LiveData without any
        // value.
        LiveData<?> empty = vm.getTabList("9");
        route("app/video/tagList").addProperty("refuse", "busy");
        route("app/video/psdList").addProperty("refuse", "busy");
        route("app/picture/queryList").addProperty("refuse", "busy");
        LiveData<?> refused = vm.getVideoTabList();
        BackendStandIn.data().getAsJsonObject("routes").remove("app/picture/typeList");
        BackendStandIn.data().getAsJsonObject("routes").remove("app/background/typeList");
        LiveData<?> lost = vm.getImgTabList(), lostBg = vm.getBgTabList();
        idle();
        // isInitialized stays false until setValue or postValue is first called, so none of the
        // four tag loaders emitted.
        assertFalse(empty.isInitialized() || refused.isInitialized() || lost.isInitialized() || lostBg.isInitialized());
        // Page loaders instead emit null on failure, which is why get() can return here.
        assertNull(get(vm.getQueryList("v1", 1)));
        assertNull(get(vm.getQueryImgList("p1", 1)));
        BackendStandIn.data().getAsJsonObject("routes").remove("app/template/queryList");
        BackendStandIn.data().getAsJsonObject("routes").remove("app/background/queryList");
        assertNull(get(vm.getQueryList("tt1", "1", 1)));
        assertNull(get(vm.getQueryBgList("bg1", 1)));
    }
}
