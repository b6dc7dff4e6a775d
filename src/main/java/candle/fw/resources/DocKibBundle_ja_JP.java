/*
 * Supplies the Japanese text for the document property labels as a ListResourceBundle, one
 * key-value pair per row of a static table. Java's ResourceBundle lookup picks this class for the
 * ja_JP locale by its name suffix and calls getContents to read the pairs, so a call such as
 * getString("Day Of Week") returns "曜日". The keys are the English labels themselves. Matching is
 * exact and case sensitive, including punctuation such as the leading asterisk in "*ONLINE".
 */
package candle.fw.resources;

import java.util.ListResourceBundle;

/**
*  Locales Supported: [ja_JP]<p>
*  This class hold, in a resource bundle format, the<p>
*  Document Properties KIP for the portal client applications.<p>
*/
public class DocKibBundle_ja_JP extends ListResourceBundle
{
    /**
     * Each row is {key, value} and both are Strings, so getString works for every key. Where the
     * value repeats the key, as for the CTGet entries, the comparison codes such as EQ and LIKE,
     * and the SOAP codes, a lookup returns the key unchanged but still resolves here instead of
     * falling back to a parent bundle. In keys with a semicolon, only the part before it is
     * translated and the suffix is kept, so "Yes;Value" yields "はい;Value". A null key or value
     * makes the first lookup throw NullPointerException, and a repeated key leaves only one of its
     * values in effect.
     */
    private static final Object[][] contents = {
        {"Seconds",                 "秒"                            },
        {"Minutes",                 "分"                            },
        {"Hours",                   "時"                            },
        {"Day Of Month",            "日"                            },
        {"Month Of Year",           "月"                            },
        {"Day Of Week",             "曜日"                          },
        {"Timestamp",               "タイムスタンプ"                },
        {"System Name",             "システム名"                    },
        {"Status",                  "状況"                          },
        {"Open",                    "オープン"                      },
        {"Closed",                  "クローズ"                      },
        {"Stopped",                 "停止済み"                      },
        {"Started",                 "開始済み"                      },
        {"Deleted",                 "削除済み"                      },
        {"Acknowledged",            "受諾済み"                      },
        {"Reopened",                "再オープン済み"                },
        {"Expired",                 "期限切れ"                      },
        {"Problem",                 "問題"                          },
        {"Situation Name",          "シチュエーション名"            },
        {"Display Item",            "表示項目"                      },
        {"Origin Node",             "起点ノード"                    },
        {"Global Timestamp",        "グローバル・タイムスタンプ"    },
        {"Local Timestamp",         "ローカル・タイムスタンプ"      },
        {"Node",                    "ノード"                        },
        {"Type",                    "タイプ"                        },
        {"Sampled",                 "サンプル"                      },
        {"Pure",                    "ピュア"                        },
        {"Hub",                     "ハブ"                          },
        {"Name",                    "名前"                          },
        {"*ONLINE",                 "*オンライン"                   },
        {"*OFFLINE",                "*オフライン"                   },
        {"Product",                 "製品"                          },
        {"Version",                 "バージョン"                    },
        {"Expiry Time",             "有効期限時刻"                  },
        {"Affinities",              "類縁性"                        },
        {"Managing System",         "管理システム"                  },
        {"Host Info",               "ホスト情報"                    },
        {"Host Address",            "ホスト・アドレス"              },

        {"EP",                      "EP"                            },
        {"CTGetAppl",               "CTGetAppl"                     },
        {"CTGetObject",             "CTGetObject"                   },
        {"CTGetUserID",             "CTGetUserID"                   },
        {"CTGetPassword",           "CTGetPassword"                 },
        {"CTGetTarget",             "CTGetTarget"                   },
        {"CTGetCMS",                "CTGetCMS"                      },
        {"CTGetHistory",            "CTGetHistory"                  },
        {"CTGetAttribute",          "CTGetAttribute"                },
        {"CTGetAFilter",            "CTGetAFilter"                  },
        {"CTGetAFilterAttr",        "CTGetAFilterAttr"              },
        {"CTGetAFilterOp",          "CTGetAFilterOp"                },
        {"CTGetAFilterValue",       "CTGetAFilterValue"             },

        {"Automatic;Value",         "自動;Value"                    },
        {"All;Value",               "すべて;Value"                  },
        {"Other;TextField",         "その他;TextField"              },

        {"No;Value",                "いいえ;Value"                  },
        {"Yes;Value",               "はい;Value"                    },

        {"EQ",                      "EQ"                            },
        {"NE",                      "NE"                            },
        {"LT",                      "LT"                            },
        {"LE",                      "LE"                            },
        {"GE",                      "GE"                            },
        {"GT",                      "GT"                            },
        {"LIKE",                    "LIKE"                          },
        {"Exec",                    "Exec"                          },
        {"SOAP0001",                "SOAP0001"                      },
        {"SOAP0002",                "SOAP0002"                      },
        {"SOAP0003",                "SOAP0003"                      },
        {"SOAP0004",                "SOAP0004"                      },
        {"StockQuoteServiceName",   "StockQuoteServiceName"         },
        {"StockQuoteInputText",     "StockQuoteInputText"           },
        {"getTempZipCode",          "getTempZipCode"                },
        {"getEBayAuctionID",        "getEBayAuctionID"              },
        {"YIMto",                   "YIMto"                         },
        {"YIMessage",               "YIMessage"                     },

        {"General activities",      "一般アクティビティー"          },
        {"Name missing",            "名前の未着"                    },
        {"Web Services",            "ウェブ・サービス"              },
        {"Extensions",              "拡張機能"                      },
        {"Emitter activities",      "エミッター・アクティビティー"  }
    };

    /**
     * ListResourceBundle calls this when it first needs the pairs. It returns the shared static
     * array, so every instance serves the same table.
     */
    public Object[][] getContents()
    {
        // If this array were empty, every key would fall through to any parent bundle, or raise
        // MissingResourceException if none holds it.
        return(contents);
    }

}
