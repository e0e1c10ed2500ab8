/*
 * Models a goods spec picker: InfoBean holds the specs, each a list of items, and the options,
 * each naming one combination of item ids with its stock and prices. Picking state lives in each
 * item's selected flag, which outside code sets; a spec counts as picked once one of its items is
 * flagged, and the InfoBean methods read the flags back to list unpicked specs, build the picked
 * titles and find the matching option. specItemsClickedStep is a separate click history that
 * outside code appends to, and InfoBean reads it only to choose a thumbnail.
 */
package com.teldero.main.entity.shop;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TelderoGoodsSpecs extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        /**
         * Reads the JSON key msg into msgX.
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * The specs of a goods (for example colour and size), its options (one per combination of spec items, with price and stock) and what the user has picked so far.
         */
        public static class InfoBean implements Serializable {
            private TelderoHomePageGoodsBean.Goods goods;
            private String thumb;
            private List<Specs> specs;
            private List<Options> options;
            /**
             * Starts empty because Gson builds InfoBean with its no-argument constructor, which
             * runs this initializer; callers append clicked items through the getter, and
             * getThumbByLastSelectSpec treats the end of the list as the newest click.
             */
            private List<Specs.Item> specItemsClickedStep = new ArrayList<>();

            public TelderoHomePageGoodsBean.Goods getGoods() {
                return goods;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public List<Specs> getSpecs() {
                return specs;
            }

            public List<Options> getOptions() {
                return options;
            }

            /**
             * Returns the live list rather than a copy, so a caller's add or remove changes this
             * bean's state directly.
             */
            public List<Specs.Item> getSpecItemsClickedStep() {
                return specItemsClickedStep;
            }

            public int getSpecSize() {
                return specs == null ? 0 : specs.size();
            }

            public int getOptionSize() {
                return options == null ? 0 : options.size();
            }

            /**
             * A spec is unpicked when getSelectedItem finds no flagged item; the result keeps spec
             * order and is a fresh list, empty when specs is null.
             */
            public List<Specs> getUnSelectedSpecs() {
                List<Specs> unSelected = new ArrayList<>();
                for (int i = 0; i < getSpecSize(); i++) {
                    if (specs.get(i).getSelectedItem() == null) {
                        unSelected.add(specs.get(i));
                    }
                }
                return unSelected;
            }

            /**
             * Also true when there are no specs at all, because an empty unpicked list counts as
             * everything picked.
             */
            public boolean isAllSpecHasSelected() {
                return getUnSelectedSpecs().isEmpty();
            }

            /**
             * Keeps each spec whose id differs from specId, in order; each spec must have a
             * non-null id because equals is called on it, and a null specId matches none, so all
             * specs come back.
             */
            public List<Specs> getSpecsExcept(String specId) {
                List<Specs> others = new ArrayList<>();
                for (int i = 0; i < getSpecSize(); i++) {
                    if (!specs.get(i).getId().equals(specId)) {
                        others.add(specs.get(i));
                    }
                }
                return others;
            }

            /**
             * The titles of the selected items, in spec order, separated by spaces.
             */
            public String getSelectedSpecItemsString() {
                // With Red picked for colour and L for size the result is "Red L"; with only L
                // picked it is "L", because a space goes in only before a second or later title.
                StringBuilder titles = new StringBuilder();
                for (int i = 0; i < getSpecSize(); i++) {
                    Specs.Item item = specs.get(i).getSelectedItem();
                    if (item != null) {
                        if (titles.length() > 0) {
                            titles.append(" ");
                        }
                        titles.append(item.getTitle());
                    }
                }
                return titles.toString();
            }

            /**
             * The option whose specs ("id_id_...") are exactly the ids of the selected items, or null.
             */
            public Options getOptionBySelectedItems() {
                // Gathers the picked item ids in spec order; unpicked specs add nothing, so a
                // partial pick gives a shorter list.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < getSpecSize(); i++) {
                    Specs.Item item = specs.get(i).getSelectedItem();
                    if (item != null) {
                        ids.add(item.getId());
                    }
                }
                for (int i = 0; i < getOptionSize(); i++) {
                    String optionSpecs = options.get(i).getSpecs();
                    if (optionSpecs != null) {
                        // For example "12_34" becomes the ids 12 and 34.
                        List<String> optionIds = Arrays.asList(optionSpecs.split("_"));
                        // The order of ids does not matter: picks 34 and 12 match option "12_34"
                        // because both lists hold 2 ids and it contains both. The size test stops
                        // a partial pick of 12 alone from matching "12_34", and the first matching
                        // option in list order wins.
                        if (optionIds.size() == ids.size() && optionIds.containsAll(ids)) {
                            return options.get(i);
                        }
                    }
                }
                return null;
            }

            /**
             * Gives "" rather than null when nothing matches, so callers can test the id with
             * isEmpty.
             */
            public String getOptionIdBySelectedItems() {
                Options option = getOptionBySelectedItems();
                return option == null ? "" : option.getId();
            }

            /**
             * Walks backwards so removing index i does not shift entries not yet checked; every
             * entry with this id is removed, duplicates included.
             */
            public void removeSpecItemFromClickedSteps(String itemId) {
                for (int i = specItemsClickedStep.size() - 1; i >= 0; i--) {
                    if (specItemsClickedStep.get(i).getId().equals(itemId)) {
                        specItemsClickedStep.remove(i);
                    }
                }
            }

            /**
             * The thumb of the item just selected, else of the latest clicked item that has one, else "".
             */
            public String getThumbByLastSelectSpec(Specs.Item lastSelected) {
                if (lastSelected != null && !TextUtils.isEmpty(lastSelected.getThumb())) {
                    return lastSelected.getThumb();
                }
                // Falls back to the history from newest to oldest: with history Red (thumb a) then
                // L (no thumb) and lastSelected L, the result is a.
                for (int i = specItemsClickedStep.size() - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(specItemsClickedStep.get(i).getThumb())) {
                        return specItemsClickedStep.get(i).getThumb();
                    }
                }
                return "";
            }

            public static class Options implements Serializable {
                private String id;
                private String title;
                private String thumb;
                private String specs;
                private String stock;
                private String groupstock;
                private String marketprice;
                private String[] groupsprice;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getSpecs() {
                    return specs;
                }

                public String getStock() {
                    return stock;
                }

                public String getGroupstock() {
                    return groupstock;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public String[] getGroupsprice() {
                    return groupsprice;
                }

                /**
                 * A null, empty or non-integer stock such as "12.5" makes parseInt throw, and the
                 * catch turns that into 0, so unparsable stock reads as zero.
                 */
                public int getStockInt() {
                    try {
                        return Integer.parseInt(stock);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }

            /**
             * An empty subclass that fixes the generic arguments, so the full type is kept as its
             * generic superclass and can be read by reflection when parsing.
             */
            public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoBean>> {
            }

            public static class Specs implements Serializable {
                private String id;
                private String title;
                private List<Item> items;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public List<Item> getItems() {
                    return items;
                }

                public int getItemSize() {
                    return items == null ? 0 : items.size();
                }

                /**
                 * Returns the first flagged item in item order, so if several are flagged the
                 * later ones are ignored; null means the spec is unpicked.
                 */
                public Item getSelectedItem() {
                    for (int i = 0; i < getItemSize(); i++) {
                        if (items.get(i).isSelected()) {
                            return items.get(i);
                        }
                    }
                    return null;
                }

                public static class Item implements Serializable {
                    private String id;
                    private String title;
                    private String thumb;
                    /**
                     * selected and disable are picker state changed through the setters; InfoBean
                     * reads selected, while disable is only stored here and read through
                     * isDisable.
                     */
                    private boolean selected;
                    private boolean disable;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }

                    public boolean isDisable() {
                        return disable;
                    }

                    public void setDisable(boolean disable) {
                        this.disable = disable;
                    }
                }
            }
        }
    }
}
