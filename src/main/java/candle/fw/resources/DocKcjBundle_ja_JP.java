/*
 * Holds the Japanese text for the KCJ help document keys defined in DocKcjBundle. ResourceBundle
 * selects this class by its ja_JP suffix when that locale is requested and falls back to the base
 * class for any key missing here. It adds one key, "Recording Time", that the base table lacks,
 * and keeps several values, such as "Nop", "PARMA", "SITNAME" and "IOR", the same as their English
 * text. It has no Bundle instance or version of its own.
 */
package candle.fw.resources;

import java.util.ListResourceBundle;

/**
 *
 * <em> DocKcjBundle_ja_JP : The bundle for KCJ Help Document Related Stuff - Japanese
 *
 */

public class DocKcjBundle_ja_JP extends ListResourceBundle
{
    /**
     * Keys must match the base class keys character for character; a key spelled differently is
     * not a translation of the base entry but a separate key.
     */
    private static final Object[][] contents = new Object[][] 
	{
	    { "State Name"                          , "状態名" },
	    { "Severity"                            , "重要度" },
	    { "Object Id"                      , "オブジェクト ID" },
	    {                "Object Type"      , "オブジェクト・タイプ" },
	    {             "Object Name"                           , "オブジェクト名" },
	    { "Action"                           , "アクション" },
	    { "Nop"                              , "Nop" }, 
	    { "Add"                              , "追加" },
	    { "Remove"                           , "除去" },
	    { "Acknowledged"                           , "受諾済み" },
	    { "False"                           , "偽" },
	    { "True"                           , "真" },
	    { "State Acknowledged"                            , "受諾済みの状態" },
	    { "State Severity"                           , "状態の重要度" },
	    { "Context Id"                           , "コンテキスト ID" },
	    { "Unavailable"                           , "使用不可" },
	    { "Avialable"                           , "使用可能" },
	    { "Name"                           , "名前" },
	    { "User"                           , "ユーザー" },
	    { "Signal"                      , "シグナル" },
	    { "Entity Id"                      , "エンティティー ID" },
	    {                "Entity Type"      , "エンティティー・タイプ" },
	    {                "Node Id"      , "ノード ID" },
	    {                "Node Type"      , "ノード・タイプ" },
	    {                "Parent Id"      , "親 ID" },
	    {                "Parent Type"      , "親のタイプ" },
	    {                "Remove_Topology"      , "トポロジーの除去" },
	    {                "Update_Node"      , "ノードの更新" },
	    {                "Update_Branch"      , "ブランチの更新" },
	    {                "Update_Topology"      , "トポロジーの更新" },
	    {                "TABLENAME"      , "テーブル名" },
	    {                "PARMA"      , "PARMA" },
	    {                "PERMISSION"      , "アクセス権" },
	    {                "AFFECTSPERMISSION"      , "AFFECTSPERMISSION" },
	    {                "SITNAME"      , "SITNAME" },
	    {                "AFFINITIES"      , "類縁性" },
	    {                "STATE"      , "状態" },
	    {                "ENABLED"      , "使用可能" },
	    {                "EXCLUDED"      , "除外" },
	    {                "SOUNDFILE"      , "サウンド・ファイル" },
	    {                "FILENAME"      , "ファイル名" },
	    {                "FILEAPPL"      , "FILEAPPL" },
	    {                "PROJ"      , "プロジェクト" },
	    {                "APPL"      , "アプリケーション" },
	    {                "TIMEON"      , "TIMEON" },
	    {                "USERID"      , "ユーザー ID" },
	    {                "IPADDR"      , "IPADDR" },
	    {                "IOR"      , "IOR" },
	    {                "TIMEOFF"      , "TIMEOFF" },
	    {                "REASON"      , "理由" },
	    {                "Target Command Node"      , "ターゲット・コマンド・ノード" },
	    {                "Command Result Code"      , "コマンド結果コード" },
	    {                "Command Result Message"      , "コマンド結果メッセージ" },
	    {                "Age"      , "経過時間" },
	    {                "Impact"      , "インパクト" },
	    {                "Status"      , "状況" },
	    {                "Source"      , "ソース" },
	    {                "Opened"      , "オープン" },
	    {                "Type"      , "タイプ" },
	    {"Recording Time"                 ,"記録時刻"},
	};

  /**
   * Returns the shared static table for ListResourceBundle to index.
   */
  public Object[][] getContents()
  {
      return contents;
  }
}
