/*
 * Pages through a list using a caller-supplied fetch function and keeps everything fetched so far.
 * Each fetch requests nextPath, takes the next path from the response's Link header (an empty path
 * means the end), appends the page and emits the whole list on itemList(). deleteList removes the
 * items that the delete function returns. Failures are emitted on error() instead of ending a
 * stream. The fetching and deleting properties block overlapping calls, and cancel and clear reset
 * them.
 */
package jp.co.weltalin.gyao.foundation.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

public class ListDataSource<E>
{
    public static final int INVALID_NUMBER = Integer.MAX_VALUE;

    /**
     * Linkヘッダーにある次リスト取得用のURLの解析
     */
    private static Pattern nextPathPattern = Pattern.compile("<([^>]+)>[^,]*rel=\"?next\\b");

    /**
     * Integer.MAX_VALUE means no limit.
     */
    private int maxItems = Integer.MAX_VALUE;
    private String initialPath = "";
    /**
     * The empty string means there are no more pages. If initialPath is "", allItemsFetched is
     * true from the start and fetchNextList never calls the client.
     */
    private String nextPath = "";
    private List<E> itemList = new ArrayList<>();

    private ObservableProperty<Boolean> fetching = new ObservableProperty<>(false);
    private ObservableProperty<Boolean> deleting = new ObservableProperty<>(false);

    /**
     * Takes the path to request and returns the page body plus the headers; parseNextPath reads
     * those headers.
     */
    private final Func1<String, Observable<HttpResponse<List<E>>>> fetchClient;
    private final Func1<List<E>, Observable<List<E>>> deleteClient;

    private Subscription fetchSubscription = Subscriptions.empty();
    private Subscription deleteSubscription = Subscriptions.empty();

    /**
     * PublishSubject does not replay, so a late subscriber misses earlier lists and should read
     * getItemList for the current state.
     */
    private final PublishSubject<List<E>> itemListSubject = PublishSubject.create();
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public void setMaxItems(int maxItems){
        this.maxItems = maxItems;
    }

    /**
     * 取得中か否かを通知するプロパティ
     *
     * @return 取得中の場合は true、それ以外の場合は false を値にもつ
     */
    public ObservableProperty<Boolean> getFetching()
    {
        return fetching;
    }

    /**
     * 削除中か否かを通知するプロパティ
     *
     * @return 削除中の場合は true、それ以外の場合は false を値にもつ
     */
    public ObservableProperty<Boolean> getDeleting()
    {
        return deleting;
    }

    /**
     * get した List<E> を通知する Observable
     */
    public Observable<List<E>> itemList()
    {
        return itemListSubject.asObservable();
    }

    /**
     * 発生したエラーを通知する Observable
     */
    public Observable<Throwable> error()
    {
        return errorSubject.asObservable();
    }

    /**
     * Constructor.
     *
     * @param fetchClient fetch処理の実装を渡してください。通信ライブラリを直接利用する場合は Retroffit などを用いて composition することを推奨します。
     * @param initialPath Action 呼び出しの初期パラメーター
     */
    public ListDataSource(Func1<String, Observable<HttpResponse<List<E>>>> fetchClient, String initialPath)
    {
        // deleteClient is null here, so deleteList must not be called on an instance built this
        // way.
        this(fetchClient, null, initialPath, new ArrayList<>());
    }

    /**
     * Constructor.
     *
     * @param fetchClient fetch処理の実装を渡してください。通信ライブラリを直接利用する場合は Retroffit などを用いて composition することを推奨します。
     * @param deleteClient delete処理の実装を渡してください。通信ライブラリを直接利用する場合は Retroffit などを用いて composition することを推奨します。
     * @param initialPath Action 呼び出しの初期パラメーター
     */
    public ListDataSource(Func1<String, Observable<HttpResponse<List<E>>>> fetchClient, Func1<List<E>, Observable<List<E>>> deleteClient, String initialPath)
    {
        this(fetchClient, deleteClient, initialPath, new ArrayList<>());
    }

    /**
     * Constructor.
     *
     * @param fetchClient fetch処理の実装を渡してください。通信ライブラリを直接利用する場合は Retroffit などを用いて composition することを推奨します。
     * @param deleteClient delete処理の実装を渡してください。通信ライブラリを直接利用する場合は Retroffit などを用いて composition することを推奨します。
     * @param initialPath Action 呼び出しの初期パラメーター
     * @param itemList 初期状態の itemList (ページング時に続きのリストを取得するメソッドなどを追加する必要がある場合に設定する。普通は空で良い）
     */
    public ListDataSource(Func1<String, Observable<HttpResponse<List<E>>>> fetchClient, Func1<List<E>, Observable<List<E>>> deleteClient, String initialPath, List<E> itemList)
    {
        this.fetchClient = fetchClient;
        this.deleteClient = deleteClient;
        this.initialPath = initialPath;
        this.nextPath = initialPath;
        // The given list is used as it is until the first add or remove replaces it with a copy,
        // and clear() empties it in place before that.
        this.itemList = itemList;
    }

    /**
     * 次の itemList を取得する
     */
    public void fetchNextList()
    {
        if (allItemsFetched())
        {
            return;
        }

        if (fetching.get())
        {
            return;
        }

        // doOnTerminate runs on both success and error, so fetching always returns to false. A
        // failed fetch leaves nextPath as it was, so calling again retries the same page, and the
        // error goes to errorSubject as a value so that later errors can still be reported.
        fetchSubscription = fetchClient.call(nextPath)
        .doOnSubscribe(() -> fetching.set(true))
        .doOnTerminate(() -> fetching.set(false))
        .subscribe(response ->
        {
            // nextPath is replaced before the items are added, so a response without a next link
            // marks the list as complete.
            nextPath = parseNextPath(response.getHeader());
            addItemList(response.getBody());
            // Subscribers receive the whole list built up so far, not just the new page.
            itemListSubject.onNext(getItemList());
        },
        errorSubject::onNext);
    }

    private String parseNextPath(Map<String, String> headers)
    {
        if (headers == null)
        {
            return "";
        }

        for (Map.Entry<String, String> header : headers.entrySet())
        {
            // Header names match case-insensitively. The first "link" entry decides, and a value
            // without a rel=next link also ends paging.
            if ("link".equals(header.getKey().toLowerCase()))
            {
                // The pattern takes the link whose rel is next: "<b>; rel=prev, <a>; rel=next" yields "a".
                Matcher matcher = nextPathPattern.matcher(header.getValue());
                String url;
                if (matcher.find())
                {
                    url = matcher.group(1);
                }
                else
                {
                    url = "";
                }
                return url;
            }
        }
        return "";
    }

    /**
     * When maxItems is set, only the first maxItems entries of each page are taken. For example,
     * with maxItems 10, a page of 25 adds 10 items, and two such pages add 20, so the limit
     * applies per page rather than to the total.
     */
    private void addItemList(List<E> list)
    {
        if(maxItems != Integer.MAX_VALUE) {
            list = list.subList(0, Math.min(maxItems, list.size()));
        }

        // A new list is built instead of appending in place, so a list handed out earlier by
        // getItemList keeps showing the old contents.
        List<E> tmpList = new ArrayList<>(this.itemList);
        tmpList.addAll(list);
        itemList = tmpList;
    }

    /**
     * list に指定された itemList を削除する
     */
    public void deleteList(List<E> list)
    {
        if (deleting.get())
        {
            return;
        }

        // The items removed are the ones the delete function returns, not necessarily the ones
        // requested. There is no check on allItemsFetched, so deleting works at any time.
        deleteSubscription = deleteClient.call(list)
        .doOnSubscribe(() -> deleting.set(true))
        .doOnTerminate(() -> deleting.set(false))
        .subscribe(response ->
        {
            removeItemList(response);
            itemListSubject.onNext(getItemList());
        },
        errorSubject::onNext);
    }

    private void removeItemList(List<E> list)
    {
        List<E> tmpList = new ArrayList<>(this.itemList);
        // removeAll matches by equals and removes every equal copy, including duplicates.
        tmpList.removeAll(list);
        itemList = tmpList;
    }

    /**
     * getter: itemList. Collections.unmodifiableList() しているので改変不可です。
     *
     * @return 現在取得済みの List<E>
     */
    public List<E> getItemList()
    {
        return Collections.unmodifiableList(itemList);
    }

    /**
     * Pagination API 等が叩かれすぎないように、取得が終わったかどうかが一目でわかるメソッド
     */
    public boolean allItemsFetched()
    {
        // nextPath must not be null, so initialPath must not be null either.
        return nextPath.equals("");
    }


    /**
     * キャンセル
     */
    public void cancel()
    {
        // doOnTerminate does not run when a subscription is cancelled by unsubscribing, which is
        // why both flags are reset by hand here.
        fetchSubscription.unsubscribe();
        deleteSubscription.unsubscribe();
        fetching.set(false);
        deleting.set(false);
    }

    /**
     * 全て削除してゼロの状態にリセットする
     */
    public void clear()
    {
        cancel();
        // This clears the current list in place, so a view returned by getItemList since the last
        // fetch or delete becomes empty too.
        itemList.clear();
        itemListSubject.onNext(getItemList());
        // The path is reset after the empty list has been emitted, so subscribers that check
        // allItemsFetched during that emission still see the old path.
        nextPath = initialPath;
    }
}
